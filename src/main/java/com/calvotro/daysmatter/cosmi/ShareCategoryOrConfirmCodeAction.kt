/*
 * Runs one of two actions chosen by type and returns Unit in every case. Type 0 receives a choice
 * sheet dialog and shares the category as text plus a rendered bitmap. It then records the share
 * in both analytics loggers and dismisses the dialog. Any other type receives a View and opens the
 * cloud confirm-code flow through a settings list adapter.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.calvotro.clover_common.CSShareHelper
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity
import java.text.MessageFormat

class ShareCategoryOrConfirmCodeAction(
  val type: Int,
  val target: Any
) :
  Function1<Any?, Any?> {
  override fun invoke(obj: Any?): Any? {
    when (type) {
      0 -> {
        val dialog = obj as ChoiceSheetDialog
        val activity = target as EntryListActivity
        val localBitmap = activity.createShareBitmap()
        // If no bitmap can be rendered, a toast is shown and the dialog is left open.
        if (localBitmap == null) {
          Toast.makeText(activity, activity.getString(2131886464), Toast.LENGTH_SHORT).show()
          return Unit
        }
        CSShareHelper.shareTextImage(
          activity,
          activity.getString(2131886713),
          MessageHelper.concat(
            MessageFormat.format(
              activity.getString(2131886717),
              activity.categoryName
            ),
            activity.getString(2131886718)
          ),
          activity.title.toString(),
          localBitmap,
          "com.calvotro.daysmatter.cosmi.fileProvider"
        )
        AnalyticsLogger.logCustomEvent("share", "dm_book", "")
        AnalyticsLogger.logFirebaseEvent("share", "dm_book", "")
        dialog.dismiss()
        return Unit
      }
      else -> {
        obj as View
        val context = (target as SettingListAdapter).context
        // The flow starts only when the adapter's context is an Activity; otherwise the call does
        // nothing.
        if (context is Activity) {
          val netController = CloudSyncController.Provider.getInstance(context)
          netController.openConfirmCode(context)
        }
        return Unit
      }
    }
  }
}
