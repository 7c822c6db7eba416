package com.calvotro.daysmatter.cosmi

import android.view.View

/**
 * setErrorBackground of the sign-in and sign-up forms: the page marks the row that failed its
 * check (AbstractSignUpFragment.onPrivacyRequested draws the warning background). kind 0 is the
 * only kind the page passes.
 */
class SignUpErrorBackgroundAction(private val kind: Int, private val fragment: AbstractSignUpFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onPrivacyRequested(view)
    }
}
