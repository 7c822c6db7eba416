/*
 * Snapshots a measured source view into a bitmap, removes that view from its parent, and shows the
 * bitmap in the fragment reached through the hook, sized to fit that fragment's containers. run
 * needs sourceView measured with a non-zero width, and callback must be a TemplateRenderHook or
 * the cast throws. The bitmap is stored on the fragment before any attachment checks, so it is
 * kept even when the fragment has no activity or context.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class ScreenshotRunnable (
    val host: ElementViewBuilder<*, *>,
    val sourceView: View,
    val parentGroup: ViewGroup,
    val callback: ElementViewBuilder.ElementHook)
    : Runnable {

    override fun run() {

        val localView = sourceView

        val _width = localView.measuredWidth
        val _height = localView.measuredHeight

        val _sWidth = 1200
        // The snapshot is always 1200 px wide: a 600×900 view gets a scale of 2.0 and a 1200×1800
        // bitmap.
        val _scale = _sWidth.toFloat() / _width
        val _sHeight = (_height * _scale).toInt()
        val bitmap = Bitmap.createBitmap(_sWidth, _sHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Scaling the canvas lets the view draw at its own measured size while filling the larger
        // bitmap.
        canvas.scale(_scale, _scale)
        localView.draw(canvas)

        parentGroup.removeView(localView)
        val mAdapter = callback as TemplateRenderHook

        mAdapter.fragment.defaultBitmap = bitmap
        // Without an activity the bitmap stays stored, but nothing is laid out or displayed.
        if (mAdapter.fragment.activity == null)
            return
        val bmp = mAdapter.fragment.defaultBitmap
        if (bmp == null || bmp.isRecycled)
            return
        val bHeight = bmp.height
        val bWidth = bmp.width

        // The available area is the scroll container's height and the view container's width, each
        // less the image view's padding.
        val containerHeight =
            mAdapter.fragment.scrollContainer.measuredHeight - mAdapter.fragment.imageView!!.paddingTop - mAdapter.fragment.imageView!!.paddingBottom
        val containerWidth =
            mAdapter.fragment.viewContainer.measuredWidth - mAdapter.fragment.imageView!!.paddingLeft - mAdapter.fragment.imageView!!.paddingRight

        // The image view fades in over 400 ms only while it is still invisible; an already visible
        // view is updated without animation.
        if (mAdapter.fragment.imageView!!.visibility == View.INVISIBLE) {
            mAdapter.fragment.imageView!!.alpha = 0f
            mAdapter.fragment.imageView!!.visibility = View.VISIBLE
            mAdapter.fragment.imageView!!.animate().alpha(1f).setDuration(400L).start()
        }

        val containerRatio = containerWidth.toFloat() / containerHeight

        val bRatio = bWidth.toFloat() / bHeight

        var nWidth = containerWidth
        var nHeight = containerHeight
        // The minimum width is 200 dp, capped at the container width.
        var minWidth = 200.dpToPx()

        if (minWidth > containerWidth) {
            minWidth = containerWidth
        }

        // Fit the bitmap to the container height, keeping its width between the minimum and the container width.
        val calcWidth = (containerHeight.toFloat() * bRatio).toInt()
        // Take a 1000×800 area with a 400 px minimum. A 1200×1800 bitmap (ratio 0.667) gives
        // calcWidth 533 and a 533×800 result. A ratio of 4 gives 3200, so the width stays 1000 and
        // the height becomes 250. A ratio of 0.1 gives 80, so the size becomes 400×4000, taller
        // than the area.
        if (calcWidth < minWidth) {
            nHeight = (minWidth / bRatio).toInt()
            nWidth = minWidth
        } else if (calcWidth > nWidth) {
            nHeight = (containerWidth.div(bRatio)).toInt()
        } else {
            nWidth = calcWidth
        }

        val layoutParams =
            mAdapter.fragment.viewContainer.layoutParams

        val container = layoutParams as FrameLayout.LayoutParams

        // A bitmap relatively wider than the area is centered both ways; a relatively taller one
        // sits at the top, centered horizontally.
        if (bRatio > containerRatio) {
            container.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
        } else {
            container.gravity = Gravity.CENTER_HORIZONTAL
        }

        mAdapter.fragment.viewContainer.layoutParams = container

        val imageLayoutParams = mAdapter.fragment.imageView!!.layoutParams

        // Padding is added back so the image's content area is exactly nWidth by nHeight.
        imageLayoutParams.width = nWidth + mAdapter.fragment.imageView!!.paddingLeft + mAdapter.fragment.imageView!!.paddingRight
        imageLayoutParams.height = nHeight + mAdapter.fragment.imageView!!.paddingTop + mAdapter.fragment.imageView!!.paddingBottom

        mAdapter.fragment.imageView!!.layoutParams = imageLayoutParams

        // Without a context the layout has already been resized, but no image is set.
        val mContext = mAdapter.fragment.context ?: return
        mAdapter.fragment.imageView!!.setImageDrawable(BitmapDrawable(mContext.resources, bmp))
    }
}
