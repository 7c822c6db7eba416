package com.calvotro.daysmatter.cosmi

import android.view.View

/**
 * onPrivacyNotChecked of the sign-up form: submitting without ticking the agreement makes the page
 * ask for it (AgreementFragment.onPageReset shows the privacy dialog).
 */
class PrivacyNotCheckedAction(private val fragment: AbstractSignUpFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onPageReset()
    }
}
