/*
 * Clickable text span that passes each tap, along with the activity it was built with, to a
 * privacy dialog listener. When the listener is null, clicks do nothing. The span draws its text
 * in the app's blue color with no underline.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {
    public final PrivacyDialog.PrivacyDialogListener listener;
    public final Activity activity;

    public LinkSpan(PrivacyDialog.PrivacyDialogListener paramPrivacyDialogListener, Activity paramActivity) {
        this.listener = paramPrivacyDialogListener;
        this.activity = paramActivity;
    }

    @Override
    public final void onClick(View paramView) {
        PrivacyDialog.PrivacyDialogListener privacyDialogListener = this.listener;
        if (privacyDialogListener != null)
            privacyDialogListener.onPolicyClick(this.activity, paramView);
    }

    @Override
    public final void updateDrawState(TextPaint paramTextPaint) {
        // The span recolors whatever paint the layout passes in on each draw, reading the color
        // from the stored activity's resources.
        paramTextPaint.setColor(this.activity.getResources().getColor(com.calvotro.clover_app.R.color.cs_text_blue));
        paramTextPaint.setUnderlineText(false);
    }
}
