package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Function0 callback;
    public final Context context;
    public final String message;

    public DialogClickHandler(Context context, String message, Function0 callback) {
        this.context = context;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Locks the event (message holds its id) off the main thread, then calls back on it.
        ContextHelper.requestLock(this.context, this.message, this.callback);
    }
}
