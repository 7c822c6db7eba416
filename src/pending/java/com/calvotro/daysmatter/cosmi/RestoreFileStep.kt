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
		val importSource = BackupImporter.V3ImportSource(backupFile, autoDelete = false)
		val isSuccess = restoreManager.backupImporter.importV3Backup(activity, importSource)
		// The import result is stored in backupData, so a failed import leaves enabled false.
		backupData.enabled = isSuccess
		return Unit
	}
}
