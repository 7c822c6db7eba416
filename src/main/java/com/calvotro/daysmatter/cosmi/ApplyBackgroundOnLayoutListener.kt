/*
 * Defers applying a background bitmap until the target view has been laid out with positive width
 * and height, then passes the view and bitmap to the fragment's onBitmapLoaded.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap
import android.view.View
import com.calvotro.daysmatter.cosmi.ui.fragment.EditBackgroundFragment

class ApplyBackgroundOnLayoutListener(private val fragment: EditBackgroundFragment, private val bitmap: Bitmap) : View.OnLayoutChangeListener {
    override fun onLayoutChange(changedView: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (right - left > 0 && bottom - top > 0) {
            // Detached first so the bitmap is applied only once.
            changedView.removeOnLayoutChangeListener(this)
            fragment.onBitmapLoaded(changedView, bitmap)
        }
    }
}
