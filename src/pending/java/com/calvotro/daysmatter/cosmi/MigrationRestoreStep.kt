package com.calvotro.daysmatter.cosmi

import android.app.Activity
import java.io.File

class MigrationRestoreStep(
	private val restoreManager: MigrationRecoveryManager,
	private val backupData: BooleanHolder,
	private val activity: Activity,
	private val backupFile: File
) {
	
	suspend fun run() {
		val text = activity.getString(R.string.migration_restore_in_progress)
		// The window stays blocked, showing the progress text, until the file import returns.
		restoreManager.appBlockWindowController.withBlockWindow(text) {
			RestoreFileStep(restoreManager, activity, backupData, backupFile).run()
		}
	}
}
