package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.graphics.Point

object ScreenUtils {
    /** The full size of the display, including the system bars. */
    @JvmStatic
    fun getRealScreenSize(activity: Activity): Point {
        val size = Point()
        activity.windowManager.defaultDisplay.getRealSize(size)
        return size
    }
}
