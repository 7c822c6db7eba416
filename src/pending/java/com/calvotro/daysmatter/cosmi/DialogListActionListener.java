/*
 * Dialog click listener that puts a label, a list of items and a DialogRefreshLambda into a new
 * RestoreEntriesCoroutine. It then passes that coroutine to o0O0oooo.OooO0Oo together with
 * CoroutineDispatchers.INSTANCE and ContextHelper.dispatcher.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import android.content.DialogInterface;

import java.util.List;

public final class DialogListActionListener implements DialogInterface.OnClickListener{
    public final String label;
    public final List items;
    public final Function0 target;

    public DialogListActionListener(String str, List list, DialogRefreshLambda dialogRefreshLambda) {
        this.label = str;
        this.items = list;
        this.target = dialogRefreshLambda;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Which button was pressed is ignored, so every click makes the same call using the list
        // as stored.
        o0O0oooo.OooO0Oo(CoroutineDispatchers.INSTANCE, ContextHelper.dispatcher, new RestoreEntriesCoroutine(this.label, this.items, (DialogRefreshLambda) this.target, null), 2);
    }
}
