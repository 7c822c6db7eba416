/*
 * Dialog button listener that dismisses its dialog for every `kind`. Only non-zero kinds
 * null-check the dialog first. Kind 0 is the cancel button of the password prompt built in
 * `LockButtonClickHandler`.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockManagerActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                int DEFAULT_MODE = ArchiveLockManagerActivity.DEFAULT_MODE;
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                return;
        }
    }
}
