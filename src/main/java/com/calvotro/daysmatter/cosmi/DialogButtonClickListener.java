/*
 * Click handler for a privacy dialog's confirm button: it stores the confirmation in preferences,
 * tells an optional listener, then dismisses the popup.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final Activity activity;

    public final PrivacyDialog.PrivacyDialogListener listener;

    public final AnimatedPopupWindow dialog;

    public DialogButtonClickListener(Activity activity, AnimatedPopupWindow dialog, PrivacyDialog.PrivacyDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        // The flag is saved before the listener runs, so listener code already sees privacy as
        // confirmed.
        PopupPrefs.setPrivacyConfirmed(activity, true);
        PrivacyDialog.PrivacyDialogListener privacyDialogListener = this.listener;
        // With no listener, only the saved flag and the dismissal happen.
        if (privacyDialogListener != null) {
            privacyDialogListener.onConfirm(activity, view);
        }
        this.dialog.dismiss();
    }
}
