/*
 * Handles a button press by dismissing the pressed dialog and then showing a new alert in the
 * fragment's activity, with the retry title and an OK button. The null check lets it run when no
 * dialog interface is passed, and the OK button gets its own dismiss listener.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class RetryDialogClickListener implements DialogInterface.OnClickListener {
    public final SignUpConfirmFragment fragment;

    public RetryDialogClickListener(SignUpConfirmFragment owner) {
        this.fragment = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int titleRes = com.calvotro.clover_cloud.R.string.cs_confirm_retry_ok_title;
        int okRes = com.calvotro.clover_cloud.R.string.cs_ok;
        Fragment owner = this.fragment;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        new AlertDialog.Builder(owner.getActivity()).setTitle(titleRes).setPositiveButton(okRes, new NullSafeDismissListener(1)).show();
    }
}
