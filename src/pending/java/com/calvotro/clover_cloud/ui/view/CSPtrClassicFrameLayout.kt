package com.calvotro.clover_cloud.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.calvotro.daysmatter.cosmi.PtrHeaderLayout

class CSPtrClassicFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : PtrHeaderLayout(context, attrs) {
    /**
     * Passes every touch event unchanged to PtrHeaderLayout.
     */
    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        return super.dispatchTouchEvent(e)
    }
}
