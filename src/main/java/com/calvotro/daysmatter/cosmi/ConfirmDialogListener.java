/*
 * Dialog click handler that starts decrypting the backup through the handler, with the context and
 * string captured at construction; the button index is ignored, so the same action runs for
 * whatever button it is attached to.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final BackupFileHandler handler;
    public final Context context;
    public final String decryptingString;

    public ConfirmDialogListener(BackupFileHandler backupFileHandler, Context context, String decryptingString) {
        this.handler = backupFileHandler;
        this.context = context;
        this.decryptingString = decryptingString;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.handler.startDecrypting(this.context, this.decryptingString);
    }
}
