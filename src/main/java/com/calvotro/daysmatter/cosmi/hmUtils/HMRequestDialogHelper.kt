package com.calvotro.daysmatter.cosmi.hmUtils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The watch permission dialog needs a live activity: this finds the one behind a context.
 */
object HMRequestDialogHelper {
    /** The activity the context belongs to, or null when there is none or it is closing. */
    @JvmStatic
    fun resolveValidActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        val activity = current as? Activity ?: return null
        return if (activity.isFinishing || activity.isDestroyed) null else activity
    }
}
