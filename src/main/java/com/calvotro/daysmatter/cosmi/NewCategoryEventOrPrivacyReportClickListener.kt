/*
 * Handles two click targets chosen by type. With type 0 the target is an EntryListActivity, and a
 * click opens the editor for a new event in that activity's category. Any other type treats the
 * target as a SettingListAdapter and opens the privacy report. It uses the in-app web view when
 * cloud is unsupported, and a session-cookie request with the same URL when it is supported.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.view.View
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity

class NewCategoryEventOrPrivacyReportClickListener(
  val type: Int,
  val target: Any
) :
  View.OnClickListener {
  override fun onClick(view: View?) {
    when (type) {
      0 -> {
        val entryListActivity = target as EntryListActivity
        EditActivity.startNewEventInCategory(
          entryListActivity,
          null, entryListActivity.categoryId, false, 0L
        )
      }
      else -> {
        val activity = (target as SettingListAdapter).context as Activity
        val netController = CloudSyncController.Provider.getInstance(activity)
        if (!CloudUserStore.isCloudSupported(CloudNetController.appContext)) {
          WebViewActivity.start(activity, netController.getPrivacyReportUrl())
        } else {
          netController.requestSessionCookie(activity, netController.getPrivacyReportUrl())
        }
      }
    }
  }
}
