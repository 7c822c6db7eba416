/*
 * A dialog button handler that dismisses the dialog and then invokes the stored DeleteTask, so the
 * dialog is closed before the task runs.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ImportCancelCleanupClickListener implements DialogInterface.OnClickListener {
    public final DeleteTask action;

    public ImportCancelCleanupClickListener(DeleteTask deleteTask) {
        this.action = deleteTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null dialog throws here, before anything is dismissed.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
        this.action.invoke();
    }
}
