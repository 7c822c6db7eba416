/*
 * Sign-up callback that receives email, name and password. It disables a clicked TextView and
 * stores it on the AgreementFragment behind the listener. Then it calls
 * CSUserController.signUpWithName with the cloud controller's account API and a shared sign-in
 * callback.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.view.View
import android.widget.TextView
import com.calvotro.clover_cloud.net_controller.CSUserController
import com.calvotro.clover_cloud.ui.view.CSSignUpView
import com.calvotro.daysmatter.R
import kotlin.jvm.internal.Lambda

class SignUpAction(val signUpView: CSSignUpView, val targetView: View?) : Lambda<Unit>(3), Function3<String, String, String, Unit> {
    override fun invoke(email: String, name: String, passWord: String) {
        // This assumes the listener is a UserSignListener whose target is an AgreementFragment;
        // anything else throws ClassCastException.
        val listener = signUpView.mOnUserSignListener as UserSignListener
        var actionButton: TextView? = null
        // Only a TextView target becomes the action button; any other target leaves actionButton
        // null on the fragment.
        if (targetView is TextView) {
            actionButton = targetView
            actionButton.isEnabled = false
            actionButton.tag = targetView.context.getString(R.string.cs_email_checking)
            actionButton.setText(R.string.cs_email_register)
        }
        val user = listener.target as AgreementFragment
        user.actionButton = actionButton

        // The clicked view's context is used first and the fragment's second. If both are null,
        // the button is reset and no request is sent.
        val context: Context? = if (targetView?.context != null) targetView.context
        else user.context
        if (context == null) {
            user.resetActionButton(); return
        }
        val instance = CloudSyncController.Provider.getInstance(context)
        val apiService = instance.accountApi!!
        // The sign-in callback is created once and kept on the controller instance, so later
        // sign-ups reuse it.
        if (instance.signInCallback == null) {
            instance.signInCallback = SignInCallback(instance)
        }
        CSUserController.signUpWithName(apiService,
                instance.signInCallback!!, email, name, passWord, instance.getDeviceInfo(),
                true, instance.isAuthorized)
    }
}
