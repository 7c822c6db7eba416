/*
 * Runnable that closes the holder's dialog when it is showing. It first removes pending messages
 * with what 1 from the holder's handler.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Dialog;

public final class DismissDialogTask implements Runnable {
    public final DialogHolder dialogHolder;

    public DismissDialogTask(DialogHolder paramDialogHolder) {
        this.dialogHolder = paramDialogHolder;
    }

    @Override
    public final void run() {
        DialogHolder dialogHolder = this.dialogHolder;
        Dialog dialog = dialogHolder.dialog;
        // A null or hidden dialog is left alone. Any exception thrown while removing messages or
        // dismissing is passed to logStackTrace and not rethrown.
        if (dialog != null && dialog.isShowing())
            try {
                dialogHolder.handler.removeMessages(1);
                dialogHolder.dialog.dismiss();
                return;
            } catch (Exception exception) {
                ErrorReporter.logStackTrace(exception);
                return;
            }
    }
}
