/*
 * Adapts a View into a Drawable. Each bounds change measures and lays out the view at exactly the
 * bounds' size. Drawing then renders the view through a saved layer whose paint carries the alpha
 * and color filter.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

class ViewDrawable(private val view: View) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        // Drawing into a layer made with the paint lets setAlpha and setColorFilter affect
        // everything the view draws once the layer is composited back.
        val saveCount = canvas.saveLayer(null, paint)
        view.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.EXACTLY)
        )
        // Lays the view out at 0,0, so it draws from the canvas origin rather than from
        // bounds.left and bounds.top.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

}
