/*
 * Click handler whose id picks the action: id 0 starts the listener of a FingerUnlockFragment
 * target, and any other id opens the password-reset web page for a sign-in view.
 */
package com.calvotro.daysmatter.cosmi

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.calvotro.clover_cloud.ui.view.CSSignInView
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity

class ForgetPasswordClick(private val id: Int, val target: Any) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (id) {
            0 -> {
                val listener = (target as FingerUnlockFragment).listener
                listener ?.onStart()
            }
            else -> {
                val signInView = target as CSSignInView
                val userSignListener = signInView.mOnUserSignListener as UserSignListener
                val agreementFragment: Fragment = userSignListener.target as AgreementFragment
                val context = agreementFragment.context
                val uri = Uri.parse(CloudSyncController.Provider.getInstance(agreementFragment.requireContext()).getBaseUrl())
                WebViewActivity.start(context, uri.scheme + "://" + uri.host + "/m/users/password/new?_auth_required=1&_default_nav=1")
            }
        }
    }
}
