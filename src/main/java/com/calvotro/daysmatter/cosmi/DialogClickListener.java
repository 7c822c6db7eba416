/*
 * Handles a click by first telling the optional privacy listener it was cancelled, passing the
 * activity and the clicked view, then dismissing the popup given at construction.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.view.View;

/***
 * Click listener that notifies the callback, if any, and then dismisses the privacy popup.
 */
public final class DialogClickListener implements View.OnClickListener {

	public final PrivacyDialog.PrivacyDialogListener callback;
	public final Activity activity;
	public final AnimatedPopupWindow loadingDialog;
    public DialogClickListener(final Activity activity, final AnimatedPopupWindow loadingDialog, final PrivacyDialog.PrivacyDialogListener callback) {
		this.callback = callback;
		this.activity = activity;
        this.loadingDialog =loadingDialog;
	}

	@Override
	public final void onClick(final View v) {
        // A null callback is allowed; the popup is dismissed either way.
        if (callback != null) {
            callback.onCancel(activity,v);
        }
        loadingDialog.dismiss();
	}
}
