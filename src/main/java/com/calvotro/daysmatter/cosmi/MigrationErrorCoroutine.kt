/*
 * Hides the manager's block window first, then runs the manager's pending migration restore for
 * the given activity.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity

suspend fun runMigrationError(
    manager: MigrationRecoveryManager,
    activity: Activity,
) {
    manager.appBlockWindowController.hideBlockWindow()
    manager.runPendingMigrationRestore(activity)
}
