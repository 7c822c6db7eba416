/*
 * Runs the wrapped action on each click, then disables the view and posts a type-0
 * DelayedActionRunnable that re-enables it after 300 ms, so the view ignores taps during that
 * window.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Function1 action;
    public final long debounceMillis;


    public DebouncedClickListener(Function1 action) {
        this.action = action;
        this.debounceMillis = 300L;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNull(view);
        Function1 action = this.action;
        long delay = this.debounceMillis;
        action.invoke(view);
        view.setEnabled(false);
        view.postDelayed(new DelayedActionRunnable(0, view), delay);
    }
}
