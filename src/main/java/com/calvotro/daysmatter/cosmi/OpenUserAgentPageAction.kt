package com.calvotro.daysmatter.cosmi

import android.view.View

/**
 * openUserAgentPage of the sign-up form's agreement link: the page opens the user agreement
 * (AgreementFragment.onSignSucceeded). kind 0 is the only kind the page passes.
 */
class OpenUserAgentPageAction(private val kind: Int, private val fragment: AbstractSignUpFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onSignSucceeded()
    }
}
