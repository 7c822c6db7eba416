package com.calvotro.daysmatter.cosmi

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the V3 migration from the recovery backup again. Unless it is a retry, the failed-migration
 * dialog check follows.
 */
class MigrationRecoveryTask(
    private val activity: Activity,
    private val backupHelper: V3BackupHelper,
    private val retry: Boolean,
    private val manager: MigrationRecoveryManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tryMigrateToV3(activity, backupHelper, retry, manager)
    }
}

/**
 * An interrupted migration whose auto-restore was already tried: shows the recovery dialog with
 * the event count stored before the migration and the current one.
 */
class MigrationRecoveryCoroutine(
    private val manager: MigrationRecoveryManager,
    private val activity: Activity,
    private val previousEventCount: Int,
    private val backupFilePath: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentEventCount = LocalEventRepository.realmCategoryBackupSupplier()
        withContext(Dispatchers.Main) {
            manager.showMigrationRecoveryDialog(activity, previousEventCount, currentEventCount, backupFilePath)
        }
    }
}

/**
 * An interrupted migration not yet auto-restored: the manager restores the backup taken before the
 * migration, or shows the recovery dialog.
 */
class MigrationRecoveryCheckCoroutine(
    private val manager: MigrationRecoveryManager,
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            manager.runPendingMigrationRestore(activity)
        }
    }
}
