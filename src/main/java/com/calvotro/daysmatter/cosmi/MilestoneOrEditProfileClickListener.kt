/*
 * Routes a click by type: 0 hands it to the bottom-split holder's milestone handler, and any other
 * value opens the cloud-sync edit-profile screen.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.view.View
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryPageBottomSplitItem

class MilestoneOrEditProfileClickListener(@JvmField val type: Int, @JvmField val param: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                CategoryPageBottomSplitItem.BottomSplitViewHolder.onMilestoneClick(param as CategoryPageBottomSplitItem.BottomSplitViewHolder, v)
            }
            else -> {
                // The adapter's context must be an Activity, or this cast throws.
                val activity = (param as SettingListAdapter).context as Activity
                CloudSyncController.Provider.getInstance(activity).openEditProfile(activity)
            }
        }
    }
}
