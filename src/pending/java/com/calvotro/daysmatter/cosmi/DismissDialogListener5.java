/*
 * Dialog button handler that only closes the dialog, and fails with checkNotNull if the dialog is
 * null.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

public final class DismissDialogListener5 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }
}
