package com.calvotro.daysmatter.cosmi

import android.widget.TextView
import com.calvotro.clover_cloud.R

/**
 * The confirmation page shown after signing in with an account whose email is not confirmed yet:
 * the user types the mailed code (SignUpConfirmFragment does the page). Hosted by the profile tab
 * (ARG_PARAM_IS_SINGLE false) or by SignInActivity on its own (true).
 */
class SignInConfirmFragment : SignUpConfirmFragment() {

    override val viewModel: CloudSyncController
        get() = CloudSyncController.Provider.getInstance(requireContext())

    /**
     * The confirm button shows the sign-in button's look; its state list greys it while the code
     * is incomplete.
     */
    override fun styleActionButton(textView: TextView) {
        textView.setBackgroundResource(R.drawable.cs_bg_confirm_button)
    }

    /**
     * A new code is asked for on the account's confirm-code web page.
     */
    override fun onCodeRetry() {
        activity?.let { viewModel.openConfirmCode(it) }
    }
}
