/*
 * Dialog key listener that consumes the back key, so the dialog's own back handling never runs.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyConsumingListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
