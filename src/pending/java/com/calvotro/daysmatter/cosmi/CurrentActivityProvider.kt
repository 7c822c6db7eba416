package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.graphics.drawable.Drawable
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication

/**
 * [ActivityProvider] backed by the current activity held by [AppApplication].
 */
class CurrentActivityProvider : ActivityProvider() {
    override val currentActivity: Activity?
        get() {
            val debugMode = AppApplication.debugMode
            // The holder or the activity it refers to may be missing; either case returns null.
            val activity = AppApplication.currentActivity
            return if (activity != null) {
                activity.get()
            } else null
        }
    override val blockIcon: Drawable?
        get() {
            // With no current activity there is no icon, because the launcher icon is loaded
            // through that activity.
            val activity = currentActivity
            return if (activity != null) {
                activity.getDrawable(R.mipmap.ic_launcher)
            } else null
        }
}
