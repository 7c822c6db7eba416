package com.calvotro.daysmatter.cosmi

import android.app.Activity

/**
 * The answer to the storage permission asked from a settings row: the list is drawn again, so the
 * row shows whether the permission is now granted.
 */
class PermissionGrantedCallback(val adapter: SettingListAdapter, val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        adapter.notifyDataSetChanged()
    }
}
