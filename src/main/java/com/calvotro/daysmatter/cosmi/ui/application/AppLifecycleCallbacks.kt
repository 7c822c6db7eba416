/*
 * Lifecycle callbacks that keep a weak handle to the most recently resumed activity on
 * AppApplication, log each activity start and stop through JobLogger, and ask the application's
 * sync controller to sync whenever any activity stops.
 */
package com.calvotro.daysmatter.cosmi.ui.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.calvotro.daysmatter.cosmi.ActivityLogAction
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.TrashUiAction
import java.lang.ref.WeakReference

internal class AppLifecycleCallbacks(private val application: AppApplication) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Weak so the stored activity can still be garbage collected once destroyed.
        AppApplication.currentActivity = WeakReference(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        JobLogger.log("Application", TrashUiAction(activity, 0))
    }

    override fun onActivityStopped(activity: Activity) {
        JobLogger.log("Application", ActivityLogAction(0, activity))

        // Fires on every stop, including moves between the app's own screens.
        application.cldbSyncController.syncData()
    }
}
