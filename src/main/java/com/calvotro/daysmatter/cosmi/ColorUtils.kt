package com.calvotro.daysmatter.cosmi

import android.graphics.Color

/**
 * Colour strings from the image font models, with or without a leading "#". A missing colour
 * reads as transparent.
 */
object ColorUtils {
    @JvmStatic
    fun parseColor(color: String?): Int {
        if (color.isNullOrEmpty()) return Color.TRANSPARENT
        return Color.parseColor(if (color.startsWith("#")) color else "#$color")
    }
}
