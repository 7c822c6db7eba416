/*
 * Dialog click listener that dismisses the clicked dialog. Mode 0 calls dismiss directly, and any
 * other mode first checks the dialog for null.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

public final class DismissDialogListener3 implements DialogInterface.OnClickListener {
    public final int mode;

    public DismissDialogListener3(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                // Mode 0 requires a non-null dialog and throws a NullPointerException otherwise.
                dialog.dismiss();
                return;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
