/*
 * Hides the soft keyboard, then asks the sign-up view to validate and submit, passing it a
 * SignUpPrefillCallback bound to the same view.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.calvotro.clover_cloud.ui.view.CSSignUpView

internal class SignUpClickHandler(private val signUpView: CSSignUpView) : (View) -> Unit {
    override fun invoke(p1: View) {
        if (p1.context != null) {
            val systemService = p1.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (systemService != null) {
                systemService.hideSoftInputFromWindow(p1.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        val listener = SignUpPrefillCallback(signUpView)
        signUpView.validateAndSubmit(listener)
    }
}
