package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ImportCancelCleanupClickListener implements DialogInterface.OnClickListener {
    public final DeleteTask action;

    public ImportCancelCleanupClickListener(DeleteTask deleteTask) {
        this.action = deleteTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
        this.action.invoke();
    }
}
