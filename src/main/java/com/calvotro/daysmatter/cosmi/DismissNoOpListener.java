/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whichever button fired.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

public final class DismissNoOpListener implements DialogInterface.OnClickListener {
    public DismissNoOpListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
