package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ListView
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageSize

/**
 * Draws views, lists and text into bitmaps for sharing and masks, and loads picked images at a
 * bounded size.
 */
object HistoryImageBuilder {

    /** Every row of the list's adapter, laid out at [width] and stacked top to bottom. */
    @JvmStatic
    fun fromListView(listView: ListView, width: Int): Bitmap {
        val adapter = listView.adapter
        val rows = ArrayList<View>()
        var height = 0
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        for (i in 0 until (adapter?.count ?: 0)) {
            val row = adapter.getView(i, null, listView)
            row.measure(widthSpec, heightSpec)
            row.layout(0, 0, row.measuredWidth, row.measuredHeight)
            rows.add(row)
            height += row.measuredHeight
        }
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (row in rows) {
            row.draw(canvas)
            canvas.translate(0f, row.measuredHeight.toFloat())
        }
        return bitmap
    }

    @JvmStatic
    fun captureList(listView: ListView, width: Int): Bitmap = fromListView(listView, width)

    /** The view as it is drawn now; a view not laid out yet is measured at its own size first. */
    @JvmStatic
    fun fromView(view: View): Bitmap? {
        if (view.width == 0 || view.height == 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @JvmStatic
    fun build(view: View): Bitmap = fromView(view) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    /** [text] centred in a [width] x [height] bitmap, opaque where the letters are. */
    @JvmStatic
    fun build(width: Int, height: Int, text: String): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.BLACK
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = bitmap.height * 0.5f
        val baseline = bitmap.height / 2f - (paint.descent() + paint.ascent()) / 2f
        Canvas(bitmap).drawText(text, bitmap.width / 2f, baseline, paint)
        return bitmap
    }

    /** The image at [uri], decoded to fit within [maxWidth] x [maxHeight]; null if it can't be read. */
    @JvmStatic
    fun loadBitmap(maxWidth: Int, maxHeight: Int, uri: String): Bitmap? =
        ImageLoader.getInstance().loadImageSync(uri, ImageSize(maxWidth, maxHeight))
}
