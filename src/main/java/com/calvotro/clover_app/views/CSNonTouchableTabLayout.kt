/*
 * A TabLayout that, while disabled, intercepts every touch so none reaches the tabs, and passes
 * its enabled state on to each tab view.
 */
package com.calvotro.clover_app.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class CSNonTouchableTabLayout : TabLayout {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        //不可用时拦截触摸事件
        return !this.isEnabled
    }

    /**
     * 同时设置所有标签的可用状态
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The first child is taken as the strip holding the tab views; if it is not a ViewGroup,
        // only the layout itself changes state.
        val mTabStrip = this.getChildAt(0)
        if (mTabStrip is ViewGroup) {
            val count = mTabStrip.childCount
            for (i in 0 until count) {
                mTabStrip.getChildAt(i).isEnabled = enabled
            }
        }
    }
}
