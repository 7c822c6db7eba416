/*
 * Keeps PresentationManager.currentActivity pointing at the most recently resumed activity. Only
 * resume and destroy do work: resuming records the activity, and destroying that same activity
 * clears the reference and turns presentations off. Router relies on this when it needs an
 * activity to show its upgrade dialog.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        with(PresentationManager) {
            // Destroying any activity other than the recorded one changes nothing.
            if (activity == PresentationManager.currentActivity) {
                PresentationManager.currentActivity = null
                PresentationManager.presentationsEnabled = false
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityResumed(activity: Activity) {
        with(PresentationManager) {
            PresentationManager.currentActivity = activity
        }
    }
}
