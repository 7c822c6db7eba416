/*
 * Forwards each page selection of a ViewPager2 to the guide activity so it restyles the bottom
 * button for that position, and ignores scroll callbacks.
 */
package com.calvotro.daysmatter.cosmi

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

class BottomButtonPageListener(
    private val controller: BaseUserGuideActivity,
    private val bottomButton: TextView,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        controller.styleBottomButton(bottomButton, position)
    }
}
