/*
 * Dialog button handler that closes the dialog, if one is given, and then calls onCodeRetry on the
 * SignUpConfirmFragment.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentDismissClickListener implements DialogInterface.OnClickListener {
    public FragmentDismissClickListener(SignUpConfirmFragment signUpConfirmFragment) {
        this.fragment = signUpConfirmFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SignUpConfirmFragment fragment = this.fragment;

        // A null fragment throws here, before the dialog is dismissed.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (dialog != null) {
            dialog.dismiss();
        }

        fragment.onCodeRetry();
    }

    public final SignUpConfirmFragment fragment;
}
