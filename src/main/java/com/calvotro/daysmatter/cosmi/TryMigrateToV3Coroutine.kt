/*
 * Moves an existing user's local data to the V3 structure on the main dispatcher. After a
 * one-second delay it shows a blocking loading window, prepares migration info and exports the
 * Realm file, records a date-stamped backup file name, and saves that backup. It then resets the
 * sync flag, runs the Cldb snapshot migration and marks the migration succeeded. The finally block
 * always hides the window, but it calls onMigrateFinish only when every step has completed, and
 * any exception is rethrown to the caller.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.preference.PreferenceManager
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * 老用户升级V3，尝试把本地base数据迁移到V3数据结构上面.
 */
suspend fun Activity.tryToMigrateToV3Async(
    migrationRecoveryManager: MigrationRecoveryManager,
    backupHelper: V3BackupHelper
) {
    val debug = AppApplication.debugMode
    val context = this
    // Set only after markMigrationSucceeded returns, so a failure at any earlier step skips
    // onMigrateFinish.
    var success = false
    try {
        withContext(Dispatchers.Main) {
            JobLogger.log("ModelPresenter") { "Enter tryToMigrateToV3Async()" }
            delay(1000)
            val startTime = System.currentTimeMillis()


            ModelPresenter.blockWindow().showBlockWindow(getString(R.string.loading_ppx))//这一步加个loading
            var progress = MigrationStep.Kind.TRY_TO_MIGRATE_BEFORE_BACKUP

            val info = migrationRecoveryManager.prepareMigrationBackup(context)
            val realmFile = migrationRecoveryManager.exportRealmFile(context)
            val userBackupFileName =
                "V2_daysmatter_backup_${DateUtils2.formatDate(
                    this@tryToMigrateToV3Async,
                    Calendar.getInstance(),
                    0,
                    false
                )}.idmbaks"
            JobLogger.log("V3MigrationRecovery") { "User local backup file name: ${userBackupFileName}" }
            AppSettings.v3UserBackupFileName = userBackupFileName
            // The name is kept in AppSettings and also committed synchronously to default
            // preferences before the phase becomes "user_backup_recorded".
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(
                    "PREFERENCE_V3_MIGRATION_USER_BACKUP_FILE_NAME",
                    userBackupFileName
                )
                .commit()
            AppSettings.setV3MigrationPhase(context, "user_backup_recorded")
            JobLogger.log("ModelPresenter") { "MigrationInfo(${info}), realm file: ${realmFile}" }

            progress = MigrationStep.Kind.TRY_TO_MIGRATE_BEFORE_BACKUP
            // The backup file name is recorded before this save runs.
            backupHelper.saveBackupToStorage(
                context,
                userBackupFileName,
                false
            )

            // The sync-initialized flag is cleared before the snapshot migration runs.
            ModelPresenter.cldbSyncController.setSyncInited(false)
            backupHelper.cldbMigrator.migrateCurrentRealmSnapshotToCldb()

            MigrationRecoveryManager.markMigrationSucceeded(context)
            success = true

            JobLogger.log("ModelPresenter") { "tryMigrationToV3 cost time ${System.currentTimeMillis() - startTime}" }
        }
    } catch (t: Throwable) {
        // Rethrows the original throwable unchanged; the finally block still runs first.
        throw t
    } finally {
        JobLogger.log("ModelPresenter") { "Leave tryToMigrateToV3Async()" }
        ModelPresenter.blockWindow().hideBlockWindow()
        if (success) {
            ModelPresenter.onMigrateFinish()
        }
    }
}
