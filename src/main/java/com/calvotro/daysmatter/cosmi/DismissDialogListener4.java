/*
 * Closes the dialog on any click and does nothing else.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

public final class DismissDialogListener4 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
