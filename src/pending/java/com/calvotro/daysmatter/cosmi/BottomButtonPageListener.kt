package com.calvotro.daysmatter.cosmi

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

class BottomButtonPageListener(
    private val controller: BaseUserGuideActivity,
    private val bottomButton: TextView,
) : ViewPager2.OooO0o0() {
    override fun OooO00o(state: Int) {}
    override fun OooO0O0(
        positionOffset: Float, position: Int, positionOffsetPixels: Int
    ) {
    }

    /**
     * The button is restyled for each position received here; the other two callbacks do nothing.
     */
    override fun OooO0OO(position: Int) {
        controller.styleBottomButton(bottomButton, position)
    }
}
