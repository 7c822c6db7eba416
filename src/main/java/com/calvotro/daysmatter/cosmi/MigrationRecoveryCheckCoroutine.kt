/*
 * Suspends while the manager runs its pending migration restore for the activity, and does nothing
 * else.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity

suspend fun runMigrationRecoveryCheck(
    manager: MigrationRecoveryManager,
    activity: Activity,
) {
    manager.runPendingMigrationRestore(activity)
}
