package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.app.Application
import android.content.Context

/**
 * What the host app does for the upgrade popup and the Pro hint: open a page, show the sign-in
 * window, open the upgrade window.
 */
interface UpgradePopupWindowListener {
    fun show(activity: Activity)

    fun openUrl(context: Context, url: String)

    fun openWindow(context: Context)

    fun onPopupClick(context: Context)

    /** "Sign in" on the local-pro banner, which is removed afterwards. */
    fun onWindowDismissed(application: Application)
}
