/*
 * Dialog click handler that dismisses the dialog whichever button was pressed, ignoring the which
 * argument.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
