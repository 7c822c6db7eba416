package com.calvotro.daysmatter.cosmi

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * The Pro guide's "next" button: moves the guide one page forward (the pager stops at the last
 * page).
 */
class ProGuideNextPageAction(private val kind: Int, private val activity: BaseUserGuideActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewPager = activity.findViewById<ViewPager2>(com.calvotro.clover_app.R.id.view_pager)
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
    }
}
