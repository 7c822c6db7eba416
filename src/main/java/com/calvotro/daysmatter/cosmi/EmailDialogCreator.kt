/*
 * Builds the email confirmation AlertDialog around the root view of the sign-up view's
 * confirmation binding and returns it as a plain Dialog.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import com.calvotro.clover_cloud.ui.view.CSSignUpView
import kotlin.jvm.internal.Lambda

class EmailDialogCreator(val signUpView: CSSignUpView) : Lambda<Dialog>(0), Function0<Dialog> {
    override fun invoke(): Dialog {
        val dialog = AlertDialog.Builder(signUpView.context)
                .setView(CSSignUpView.accessEmailConfirmDialogView(signUpView).root)
                .create()
        // Makes the window background transparent so the inflated layout's own background shows;
        // when the window is null the ?. call skips this.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
