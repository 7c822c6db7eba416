/*
 * Routes a click by type to one of three handlers: the category page's Pro guide handler,
 * AppGlobals.handleClick with the hosting activity, or HiWearHelper's pushMessage(true) for the
 * settings list's context.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import com.calvotro.daysmatter.cosmi.hmUtils.HiWearHelper
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryPageBottomItem
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView

/**
 * Parent must match type: BottomViewHolder for 0, ScalableGridView in a BaseActivity for 1,
 * SettingListAdapter otherwise; a mismatch throws ClassCastException.
 */
class ProGuideUpgradeOrWearPushClickListener(val type: Int, val parent: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        val view = parent
        when (type) {
            0 -> CategoryPageBottomItem.BottomViewHolder.onProGuideClick(view as CategoryPageBottomItem.BottomViewHolder, v)
            // The grid view's context must itself be a BaseActivity; a context that only wraps one
            // fails the cast.
            1 -> AppGlobals.handleClick(
                (view as ScalableGridView).context as BaseActivity, v
            )

            else -> HiWearHelper.getInstance((view as SettingListAdapter).context).pushMessage(true)
        }
    }
}
