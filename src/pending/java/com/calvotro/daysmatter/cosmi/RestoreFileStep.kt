package com.calvotro.daysmatter.cosmi

import android.app.Activity
import java.io.File

class RestoreFileStep(
	private val restoreManager: MigrationRecoveryManager,
	private val activity: Activity,
	private val backupData: BooleanHolder,
	private val backupFile: File
) {
	
	suspend fun run(): Any {
		val importSource = V3BackupHelper.V3ImportSource(backupFile, deleteAfterImport = false)
		val isSuccess = restoreManager.backupHelper.importV3Backup(activity, importSource)
		// The import result is stored in backupData, so a failed import leaves enabled false.
		backupData.enabled = isSuccess
		return Unit
	}
}
