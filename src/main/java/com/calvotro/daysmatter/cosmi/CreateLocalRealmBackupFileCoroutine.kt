/*
 * Copies the default Realm into a fresh file under the app's files directory for migration
 * recovery, returning that file, or null on any exception. The folder is deleted and recreated
 * first, so each call starts without an earlier copy; use closes the Realm instance, and failures
 * are logged and reported before null is returned.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.util.Log
import io.realm.Realm
import java.io.File

class CreateLocalRealmBackupFileCoroutine(
    val context: Context
) {

    fun createLocalRealmBackupFile(): File? {
        val folder = File(context.filesDir, "v3_migration_realm_backup")
        folder.deleteRecursively()
        folder.mkdirs()
        val backupRealmFile = File(folder, "V2_daysmatter_migration.realm")
        return try {
            Realm.getDefaultInstance().use { realm ->
                realm.writeCopyTo(backupRealmFile)
            }

            JobLogger.log("V3MigrationRecovery", FileLogMessage(backupRealmFile, 1))

            backupRealmFile
        } catch (tr: Exception) {
            val logStr = "createLocalRealmBackupFile failed:" + tr.message
            if (JobLogger.enabled) Log.e("V3MigrationRecovery", logStr, tr)
            AnalyticsLogger.logError("tryToMigrateToV3_error", "createLocalRealmBackupFile", tr)
            AnalyticsLogger.logEventWithSentry("tryToMigrateToV3_error", "迁移过程出错", "message:" + tr.message + ",source:createLocalRealmBackupFile" )
            return null
        }
    }
}
