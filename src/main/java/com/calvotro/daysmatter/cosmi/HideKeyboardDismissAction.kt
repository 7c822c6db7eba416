/*
 * Confirm-button handler for the email dialog: it passes a SignUpAction bound to the clicked view
 * to validateAndSubmit, hides the soft keyboard, then dismisses the dialog.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.calvotro.clover_cloud.ui.view.CSSignUpView
import kotlin.jvm.internal.Lambda

class HideKeyboardDismissAction(val signUpView: CSSignUpView) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        signUpView.validateAndSubmit(SignUpAction(signUpView, view))
        // Without a context no InputMethodManager can be looked up, so the keyboard stays up but
        // the dialog still closes.
        if (view.context != null) {
            val service: InputMethodManager? = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            service?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        CSSignUpView.accessEmailConfirmDialog(signUpView).dismiss()
    }
}
