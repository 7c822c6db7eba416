/*
 * Click callback that runs a supplied action, sets a shared boolean flag to false and dismisses a
 * loading dialog. It returns Unit so it can be used as a one-argument Kotlin function over the
 * clicked view.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DismissClickHandler implements Function1<View, Unit> {

    public final Function0 action;
    public final Ref.BooleanRef state;
    public final LoadingDialog dialog;

    public DismissClickHandler(Function0 denyAction, Ref.BooleanRef state, LoadingDialog dialog) {
        this.action = denyAction;
        this.state = state;
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke(View view) {
        Function0 action = this.action;
        Intrinsics.checkNotNullParameter(view, "it");
        // The action runs first, so it still sees the flag's old value and an open dialog. The
        // flag is cleared only after the action returns.
        action.invoke();
        this.state.element = false;
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
