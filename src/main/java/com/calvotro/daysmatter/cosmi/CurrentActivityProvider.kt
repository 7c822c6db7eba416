/*
 * Gives the block-window controller the activity held by AppApplication and builds the block icon
 * from that activity's launcher mipmap; both methods return null when no activity is held.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.graphics.drawable.Drawable
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication

/**
 * [BlockWindowController] backed by the current activity held by [AppApplication].
 */
class CurrentActivityProvider : BlockWindowController() {
    override fun getCurrentActivity(): Activity? {
            val debugMode = AppApplication.debugMode
            val activity = AppApplication.currentActivity
            return if (activity != null) {
                activity.get()
            } else null
        }
    override fun getBlockIcon(): Drawable? {
            val activity = getCurrentActivity()
            return if (activity != null) {
                activity.getDrawable(R.mipmap.ic_launcher)
            } else null
        }
}
