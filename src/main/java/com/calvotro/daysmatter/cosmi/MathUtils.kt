package com.calvotro.daysmatter.cosmi

import kotlin.math.max

/**
 * Linear interpolation for the guide pages' zoom: the value runs from end (fraction 0) to start
 * (fraction 1) and never drops below min.
 */
object MathUtils {
    @JvmStatic
    fun interpolate(start: Number, end: Float, fraction: Float, min: Float): Float =
        max(min, end + (start.toFloat() - end) * fraction)
}
