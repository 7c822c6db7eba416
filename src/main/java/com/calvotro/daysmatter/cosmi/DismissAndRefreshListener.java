/*
 * When a dialog button is pressed, dismisses the dialog, then asks the sign-up confirm fragment's
 * view model to sign out. The auth token comes from the fragment's context.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

public final class DismissAndRefreshListener implements DialogInterface.OnClickListener {
    public final SignUpConfirmFragment fragment;

    public DismissAndRefreshListener(SignUpConfirmFragment signUpConfirmFragment) {
        this.fragment = signUpConfirmFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SignUpConfirmFragment signUpConfirmFragment = this.fragment;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Sign-out runs even when the dialog passed in is null.
        signUpConfirmFragment.getViewModel().signOut(CloudUserStore.getAuthToken(signUpConfirmFragment.getContext()));
    }
}
