/*
 * Dialog button handler that only closes the dialog, whichever button was pressed.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

public final class DismissListener3 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
