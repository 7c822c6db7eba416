package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * A {@link DialogInterface.OnKeyListener} that calls the host with {@code false} when Back is
 * released and consumes every key event.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final FontPickerDialog host;

    public DialogKeyListener(FontPickerDialog host) {
        this.host = host;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Reacting only on release calls the host once per Back press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            host.applyAndDismiss(false);
        }
        // The dialog's own Back handling never runs, so dismissal goes only through the host.
        return true;
    }
}
