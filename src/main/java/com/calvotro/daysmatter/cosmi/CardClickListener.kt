/*
 * Handles a click in one of two ways chosen by kind when the listener is built, and casts host and
 * payload to match that kind, so a wrong pairing only fails with a cast exception when the click
 * happens. Grid clicks keep at most one selected cell, stored in the grid's mSelectedView, and
 * pass the clicked item to the grid's listener.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView

// kind 0 opens the detail page of a date card, any other kind handles a grid cell click
class CardClickListener(
  private val host: Any,
  private val kind: Int,
  private val payload: Any
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        DetailActivity.startInNewTask(payload as DateCardItem, (host as HomeFragment).activity)
      }
      else -> {
        val sgw = host as ScalableGridView
        val item = payload as ScalableGridView.GridItem
        // Locked cells show the upgrade dialog when not purchased
        if (!AppGlobals.isPurchased(sgw.context) && item.isCustom) {
          AnalyticsLogger.logAppEvent("show_dialog", "upgrade_dialog", "book_icon")
          // The click source stays BOOK_ICON only while the popup is created, and is reset to
          // DEFAULT right after.
          AppGlobals.setClickSource(AppGlobals.ClickSource.BOOK_ICON)
          UpgradePopupHelper.createUpgradePopup(sgw.context as BaseActivity, view)
          AppGlobals.setClickSource(AppGlobals.ClickSource.DEFAULT)
          return
        }

        // Because locked cells already returned, a non-custom cell always gets selected here. A
        // custom cell is selected only in maxMode, so a purchased custom cell with maxMode off
        // does nothing.
        if ((sgw.maxMode || !AppGlobals.isPurchased(sgw.context)) || !item.isCustom) {
          if (sgw.mSelectedView != null) {
            sgw.mSelectedView!!.setSelected(false)
          }
          sgw.mSelectedView = view
          view.setSelected(true)

          if (sgw.onItemClickListener != null) {
            sgw.onItemClickListener!!.onItemClick(item)
          }
        }
      }
    }
  }
}
