/*
 * Span that opens the privacy page through the sign-up view's callback and is drawn in the view's
 * clickable text colour.
 */
package com.calvotro.daysmatter.cosmi

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.calvotro.clover_cloud.ui.view.CSSignUpView

class PrivacyClickableSpan(val signUpView: CSSignUpView) : ClickableSpan() {
    override fun onClick(widget: View) {
        signUpView.openPrivacyPage.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = signUpView.clickableTextColor
        // Turns off the underline that ClickableSpan draws by default.
        ds.isUnderlineText = false
    }
}
