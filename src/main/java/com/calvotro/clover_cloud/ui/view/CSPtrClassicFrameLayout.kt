/*
 * Subclasses the library's PtrClassicFrameLayout; its one override hands touch dispatch straight
 * to the parent, so touch handling stays the same as in the library class.
 */
package com.calvotro.clover_cloud.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

class CSPtrClassicFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : PtrClassicFrameLayout(context, attrs) {
    /**
     * Passes every touch event unchanged to PtrClassicFrameLayout.
     */
    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        return super.dispatchTouchEvent(e)
    }
}
