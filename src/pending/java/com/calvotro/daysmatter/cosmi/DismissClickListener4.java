package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

public final class DismissClickListener4 implements DialogInterface.OnClickListener {
    public final Function0 action;

    public DismissClickListener4(DeleteTask deleteTask) {
        this.action = deleteTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
        this.action.invoke();
    }
}
