/*
 * Generates a backup on the background dispatcher, copies it into a recovery directory under the
 * app's files directory, and returns the copy, or null if generation or copying fails. The
 * generated file's parent directory is deleted after the copy attempt, whether or not the copy
 * succeeds.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Context
import android.util.Log
import java.io.File
import kotlinx.coroutines.withContext

class MigrationRecoveryBackupCoroutine(val helper: V3BackupHelper, activity: Activity) {
    val context: Context = activity

    suspend fun createMigrationRecoveryBackupFile(): File? {
        val backupUseCase = helper.backupUseCase
        val backupFile: File? = withContext(CoroutineDispatchers.background) { GenerateBackupContinuation(backupUseCase).generateBackup() }
        if (backupFile == null) {
            return null
        }

        val migrationRecoveryDirectory = File(context.filesDir, "v3_migration_recovery")

        // Wiping and recreating the directory leaves only the copy made by this call, so an
        // earlier recovery file is lost even if this copy then fails.
        migrationRecoveryDirectory.deleteRecursively()
        migrationRecoveryDirectory.mkdirs()

        val file = File(migrationRecoveryDirectory, "V2_daysmatter_migration_recovery_${System.currentTimeMillis()}.idmbaks")

        try {
            // Overwriting is allowed, though a millisecond-stamped name in a freshly emptied
            // directory rarely clashes.
            backupFile.copyTo(file, true)
        } catch (e: Exception) {
            val errorMessage = "createMigrationRecoveryBackupFile failed:${e.message}"
            if (JobLogger.enabled) {
                Log.e("V3BackupHelper", errorMessage, e)
            }
            val logType = "tryToMigrateToV3_error"
            AnalyticsLogger.logError(logType, "createMigrationRecoveryBackupFile", e)
            AnalyticsLogger.logEventWithSentry(logType, "迁移过程出错", "message:${e.message},source:createMigrationRecoveryBackupFile")
            return null
        } finally {
            backupFile.parentFile?.deleteRecursively()
        }

        return file
    }
}
