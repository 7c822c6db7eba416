/*
 * Dialog click listener that builds a RestoreSingleEventCoroutine from a stored label and
 * DialogRefreshLambda and hands it to o0O0oooo.OooO0Oo.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import android.content.DialogInterface;

public final class DialogActionListener2 implements DialogInterface.OnClickListener{
    public final String label;
    public final Function0 target;

    public DialogActionListener2(String str, DialogRefreshLambda dialogRefreshLambda) {
        this.label = str;
        this.target = dialogRefreshLambda;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and which-button arguments are ignored. The cast on target always succeeds,
        // because the constructor accepts only a DialogRefreshLambda.
        o0O0oooo.OooO0Oo(CoroutineDispatchers.INSTANCE, ContextHelper.dispatcher, new RestoreSingleEventCoroutine(this.label, (DialogRefreshLambda) this.target, null), 2);
    }
}
