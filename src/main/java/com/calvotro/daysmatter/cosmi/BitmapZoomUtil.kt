package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * Scales bitmaps.
 */
object BitmapZoomUtil {

    /** A copy of [bitmap] scaled by [scale] on both axes. */
    @JvmStatic
    fun zoom(bitmap: Bitmap?, scale: Float): Bitmap {
        val source = bitmap!!
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }
}
