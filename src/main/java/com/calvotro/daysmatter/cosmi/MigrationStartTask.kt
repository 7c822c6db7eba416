package com.calvotro.daysmatter.cosmi

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

/**
 * Migrates the local data to the V3 model, taking the safety backups first.
 */
class MigrationStartTask(
    private val activity: Activity,
    private val manager: MigrationRecoveryManager,
    private val backupHelper: V3BackupHelper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.tryToMigrateToV3Async(manager, backupHelper)
    }
}
