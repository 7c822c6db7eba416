/*
 * Shows the migration recovery dialog, with the pending count as the previous event count beside
 * the current count loaded from ModelPresenter.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity

suspend fun runMigrationRecovery(
    manager: MigrationRecoveryManager,
    activity: Activity,
    pendingMigration: Int,
    source: String?,
) {
    val mainDateCount = ModelPresenter.instance.loadCount().toInt()
    // The source string is passed on as the backup file path and may be null.
    manager.showMigrationRecoveryDialog(
        activity = activity,
        previousEventCount = pendingMigration,
        currentEventCount = mainDateCount,
        backupFilePath = source,
    )
}
