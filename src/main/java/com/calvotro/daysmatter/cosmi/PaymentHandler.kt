package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.app.Application
import android.content.Context
import com.calvotro.daysmatter.cosmi.ui.activity.SignInActivity
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity

/**
 * The app's side of the upgrade popup (UpgradePopupHelper.windowListener): sign-in for users whose
 * purchase is bound to an account, web pages for the terms, and the upgrade popup itself.
 */
class PaymentHandler : UpgradePopupWindowListener {
    override fun show(activity: Activity) {
        SignInActivity.Launcher.start(activity, 0)
    }

    override fun openUrl(context: Context, url: String) {
        WebViewActivity.start(context, url)
    }

    override fun openWindow(context: Context) {
        // The popup needs an activity window; from any other context nothing is shown.
        if (context is Activity) {
            UpgradePopupHelper.createUpgradePopup(context, context.window.decorView)
        }
    }

    override fun onPopupClick(context: Context) {
        openWindow(context)
    }

    override fun onWindowDismissed(application: Application) {
        SignInActivity.Launcher.start(application, 0)
    }
}
