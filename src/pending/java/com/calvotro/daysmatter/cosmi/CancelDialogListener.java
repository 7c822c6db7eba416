/*
 * Click handler that cancels its dialog, which, unlike dismiss(), also notifies the dialog's
 * cancel listener before closing it.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
    }
}
