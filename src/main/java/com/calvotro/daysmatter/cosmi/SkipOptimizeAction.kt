package com.calvotro.daysmatter.cosmi

import android.app.Activity

/**
 * The user keeps the old passcode instead of setting a new one; only the choice is recorded.
 */
class SkipOptimizeAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logClickEvent(activity.javaClass.simpleName, "optimize_lock", "skip")
    }
}
