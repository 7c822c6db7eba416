/*
 * Click handler that dismisses the dialog it belongs to; both branches of the switch do the same,
 * so kind has no effect on the result.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
