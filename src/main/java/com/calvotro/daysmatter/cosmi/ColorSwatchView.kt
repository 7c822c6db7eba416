package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.widget.FrameLayout

/** A cell of the colour grid whose height follows its width by [aspectRatio] (1 = square). */
class ColorSwatchView(context: Context) : FrameLayout(context) {
    var aspectRatio = 1.0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = (width * aspectRatio).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
