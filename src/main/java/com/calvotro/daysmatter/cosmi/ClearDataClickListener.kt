package com.calvotro.daysmatter.cosmi

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The settings row "Clear data" (SettingListAdapter key 13, kind 1): once confirmed, the local
 * store is emptied (the cldb engine's data and the local Realm), then the backup helper resets the
 * caches, widgets, alarms and sync state and tells the screens.
 */
class ClearDataClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = target as SettingListAdapter
        val context = adapter.context
        AlertDialog.Builder(context)
            .setTitle(2131886630)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                CoroutineScope(Dispatchers.IO).launch {
                    ContextHelper.cldbDataSource().cldbManager.clearCldb(false)
                    adapter.user.resetLocalData(context)
                }
            }
            .show()
    }
}
