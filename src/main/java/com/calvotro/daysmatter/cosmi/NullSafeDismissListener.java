/*
 * Click listener that closes the dialog it receives. With mode 0 it dismisses at once; with any
 * other mode it dismisses only when the dialog is not null.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

public final class NullSafeDismissListener implements DialogInterface.OnClickListener {
    public final int mode;

    public NullSafeDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                // This branch requires a non-null dialog.
                dialogInterface.dismiss();
                return;
            default:
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }
}
