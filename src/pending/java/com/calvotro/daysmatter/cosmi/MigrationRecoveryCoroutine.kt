package com.calvotro.daysmatter.cosmi

import android.app.Activity

suspend fun runMigrationRecovery(
    activity: Activity,
    pendingMigration: Int,
    source: String,
) {
    // The count is converted to Int before it is passed to the dialog.
    val mainDateCount = ModelPresenter.instance.loadCount().toInt()
    MigrationRecoveryManager.showMigrationRecoveryDialog(
        activity = activity,
        pendingMigration = pendingMigration,
        mainDateCount = mainDateCount,
        source = source,
    )
}
