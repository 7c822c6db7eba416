/*
 * Puts only the received email into the confirmation dialog's input, then shows that dialog.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_cloud.ui.view.CSSignUpView

internal class SignUpPrefillCallback(private val signUpView: CSSignUpView) : (String, String, String) -> Unit {
    override fun invoke(email: String, name: String, passWord: String) {
        CSSignUpView.accessEmailConfirmDialogView(signUpView).emailInput.setText(email)
        CSSignUpView.accessEmailConfirmDialog(signUpView).show()
    }
}
