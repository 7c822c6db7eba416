/*
 * Runs the V3 migration on the activity, then, unless this is a retry, lets the recovery manager
 * show a failure dialog if one is needed.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity

suspend fun tryMigrateToV3(
	activity: Activity,
	backupHelper: V3BackupHelper,
	retry: Boolean,
	recovery: MigrationRecoveryManager
) {
	activity.tryToMigrateToV3Async(recovery, backupHelper)

	if (retry) return

	// 检查迁移状态
	recovery.showFailedMigrationDialogIfNeeded(activity)
}
