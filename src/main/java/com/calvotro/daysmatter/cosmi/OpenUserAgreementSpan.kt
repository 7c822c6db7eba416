/*
 * A clickable span that passes clicks to the sign-up view's user-agreement action and draws in
 * that view's clickable color, with no underline.
 */
package com.calvotro.daysmatter.cosmi

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.calvotro.clover_cloud.ui.view.CSSignUpView

internal class OpenUserAgreementSpan(private val signUpView: CSSignUpView) : ClickableSpan() {
    override fun onClick(widget: View) {
        signUpView.openUserAgentPage.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = signUpView.clickableTextColor
        ds.isUnderlineText = false
    }


}
