/*
 * Click listener that dismisses whichever dialog reports the click, whatever button was pressed.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

public final class BackupCancelDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
