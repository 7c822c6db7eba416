/*
 * Click handler that closes the sign-up view's email confirmation dialog without submitting; the
 * clicked view is ignored.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import com.calvotro.clover_cloud.ui.view.CSSignUpView
import kotlin.jvm.internal.Lambda

class EmailConfirmCancelAction(val signUpView: CSSignUpView) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        CSSignUpView.accessEmailConfirmDialog(signUpView).dismiss()
    }
}
