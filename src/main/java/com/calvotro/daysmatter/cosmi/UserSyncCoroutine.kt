/*
 * Runs the adapter user's auto-backup, casting the adapter's context to Activity.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity

suspend fun userSync(adapter: SettingListAdapter) {
    adapter.user.performAutoBackup(adapter.context as Activity)
}
