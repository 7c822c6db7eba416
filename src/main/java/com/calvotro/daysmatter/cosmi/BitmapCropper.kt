package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.graphics.Bitmap

/**
 * Cuts the centre of a widget background to the widget's proportions. A target that fits inside
 * the bitmap is cut at exactly that pixel size; a larger one gets the largest centred region of
 * the same width-to-height ratio.
 */
object BitmapCropper {
    @JvmStatic
    fun crop(bitmap: Bitmap, context: Context, width: Float, height: Float): Bitmap {
        if (width <= 0f || height <= 0f) return bitmap
        var cutWidth = width.toInt()
        var cutHeight = height.toInt()
        if (cutWidth > bitmap.width || cutHeight > bitmap.height) {
            val ratio = width / height
            if (bitmap.width.toFloat() / bitmap.height >= ratio) {
                cutHeight = bitmap.height
                cutWidth = (bitmap.height * ratio).toInt()
            } else {
                cutWidth = bitmap.width
                cutHeight = (bitmap.width / ratio).toInt()
            }
        }
        cutWidth = cutWidth.coerceIn(1, bitmap.width)
        cutHeight = cutHeight.coerceIn(1, bitmap.height)
        return Bitmap.createBitmap(bitmap, (bitmap.width - cutWidth) / 2, (bitmap.height - cutHeight) / 2, cutWidth, cutHeight)
    }
}
