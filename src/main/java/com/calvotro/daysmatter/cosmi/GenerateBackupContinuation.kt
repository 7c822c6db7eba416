/*
 * Produces a backup archive: collects every commit, writes the zip into a fresh per-run folder
 * under the cache while holding the MigrationFlags mutex, and returns the file. It returns null
 * when writing fails or leaves no file. Cancellation is logged and rethrown; other exceptions are
 * logged and swallowed.
 */
package com.calvotro.daysmatter.cosmi

import android.text.format.DateFormat
import android.util.Log
import java.io.File
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.CancellationException

class GenerateBackupContinuation(val backupUseCase: BackupUseCase) {
    suspend fun generateBackup(): File? {
        val allCommit = backupUseCase.cldbManager.generateAllCommit(backupUseCase::allDataToCommits)

        val mSimpleDateFormat = DateFormat.format("yyyy_MM_dd_HHmmss", Calendar.getInstance().time).toString()

        // Millisecond time plus a random UUID keeps runs started in the same second in separate
        // folders.
        val cacheFolderName = "${System.currentTimeMillis()}_${UUID.randomUUID()}"

        val zipCacheFolder = File(backupUseCase.context.cacheDir, "backupZipCache").apply {
            mkdirs()
        }

        val res = File(zipCacheFolder, cacheFolderName).apply {
            mkdirs()
        }

        val commitCacheFolder = File(backupUseCase.context.cacheDir, "backupCache_${cacheFolderName}")

        val backupFile = File(res, "DaysMatter_Backup_${mSimpleDateFormat}.idmbaks")
        backupFile.deleteOnExit()

        var result: File? = null

        try {
            // Suspends until no other holder has the mutex; the inner finally releases it even
            // when the export throws.
            val migrationLock = MigrationFlags.defaultFlags
            migrationLock.lock()
            try {
                backupUseCase.exportBackupZip(backupFile, allCommit,
                        backupUseCase.cldbManager.virtualLayer.schemaModel, commitCacheFolder)
            } finally {
                migrationLock.unlock(null)
            }
            result = if (backupFile.exists()) backupFile else null
        } catch (e: CancellationException) {
            AnalyticsLogger.logError("tryToMigrateToV3_error", "generateBackup on cancel", e)
            AnalyticsLogger.logEventWithSentry("tryToMigrateToV3_error", "迁移过程出错",
                    "message:${e.message},source:generateBackup on cancel")
            // Rethrown so coroutine cancellation still reaches the caller instead of turning into
            // a null result.
            throw e
        } catch (e: Exception) {
            if (JobLogger.enabled) {
                Log.e("BackupUseCase", "generateBackup failed", e)
            }
            AnalyticsLogger.logError("tryToMigrateToV3_error", "generateBackup()", e)
            AnalyticsLogger.logEventWithSentry("tryToMigrateToV3_error", "迁移过程出错",
                    "message:${e.message},source:generateBackup()")
        } finally {
            // The per-run commit cache is removed on every outcome, success, failure or
            // cancellation.
            commitCacheFolder.deleteRecursively()
        }

        // No backup was produced: drop this run's zip folder
        if (result == null) {
            res.deleteRecursively()
        }
        return result
    }

}
