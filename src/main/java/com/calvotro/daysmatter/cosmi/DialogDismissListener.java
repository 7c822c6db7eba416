/*
 * Dismisses the dialog whose button was pressed, whatever the button index. A null dialog is
 * ignored.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
