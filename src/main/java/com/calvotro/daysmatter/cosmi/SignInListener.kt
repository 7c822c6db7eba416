package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.view.View
import com.calvotro.daysmatter.cosmi.ui.activity.SignInActivity

/**
 * "Sign in" in the upgrade popup: a purchase made on another device is restored by signing in.
 */
class SignInListener(private val activity: Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        SignInActivity.Launcher.start(activity, 0)
    }
}
