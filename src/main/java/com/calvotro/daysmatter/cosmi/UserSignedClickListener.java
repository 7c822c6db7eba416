/*
 * Handles a dialog button click by signing the current user out of cloud sync with the stored auth
 * token, then closing the dialog.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.DialogInterface;

import com.calvotro.daysmatter.cosmi.ui.fragment.UserSignedFragment;

public final class UserSignedClickListener implements DialogInterface.OnClickListener {
    public final UserSignedFragment fragment;

    public UserSignedClickListener(UserSignedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // requireContext throws if the fragment is no longer attached, so a detached fragment
        // stops before any sign-out is attempted.
        Context context = fragment.requireContext();
        CloudSyncController.Provider.getInstance(context).signOut(CloudUserStore.getAuthToken(fragment.getContext()));
        // The dialog is dismissed only after the sign-out call returns.
        dialog.dismiss();
    }
}
