/*
 * Implements PrivacyPresentation's callbacks. Start opens the privacy URL in WebViewActivity, and
 * cancel opens the CS_APP_URL_TYPE_USER_AGENT URL, both fetched from AdManager. Resume ends the
 * process, and complete runs the application's startup tasks.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.view.View
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication

class SettingsMenuActions(application: AppApplication) : PrivacyPresentation(application) {
    /**
     * Stored as a property because onComplete needs the application after construction.
     */
    val application2: AppApplication = application

    override fun onStart(activity: Activity, webView: View) {
        WebViewActivity.start(activity, AdManager.getInstance(activity).getUrl(Urls.UrlType.CS_APP_URL_TYPE_PRIVACY))
    }

    override fun onResume(activity: Activity, webView: View) {
        // Terminates the whole process with status 0 without finishing activities.
        System.exit(0)
    }

    override fun onComplete(activity: Activity, webView: View) {
        val debugMode = AppApplication.debugMode
        application2.initStartupTasks()
    }

    override fun onCancel(activity: Activity, webView: View) {
        WebViewActivity.start(activity, AdManager.getInstance(activity).getUrl(Urls.UrlType.CS_APP_URL_TYPE_USER_AGENT))
    }
}
