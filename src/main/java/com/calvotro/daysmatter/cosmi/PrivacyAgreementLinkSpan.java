/*
 * A clickable span for the agreement link inside the privacy text. A click goes to the dialog
 * listener along with the activity, and the link is drawn in the app's blue.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class PrivacyAgreementLinkSpan extends ClickableSpan {
    public final Activity activity;
    public final PrivacyDialog.PrivacyDialogListener listener;

    public PrivacyAgreementLinkSpan(PrivacyDialog.PrivacyDialogListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrivacyDialog.PrivacyDialogListener dialogListener = listener;
        // With no listener, a click on the link does nothing.
        if (dialogListener != null) {
            dialogListener.onAgreementClick(activity, view);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(activity.getResources().getColor(com.calvotro.clover_app.R.color.cs_text_blue));
        // Without this the link keeps ClickableSpan's usual underline; super is not called, so its
        // default link colour is not applied either.
        textPaint.setUnderlineText(false);
    }
}
