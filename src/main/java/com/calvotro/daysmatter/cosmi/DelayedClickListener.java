/*
 * Runs a callback with the clicked view, then disables that view. It then posts a
 * DelayedActionRunnable of type 0 for the view to run after delayMillis, so clicks in the meantime
 * reach nothing.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedClickListener implements View.OnClickListener {
    public final Function1 action;
    public final long delayMillis;

    public DelayedClickListener(Function1 action, long delayMillis) {
        this.action = action;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNull(view);
        // The action runs before the view is disabled, so inside the action the view still reports
        // itself enabled.
        this.action.invoke(view);
        // Disable the view for the delay so repeated clicks are ignored.
        view.setEnabled(false);
        view.postDelayed(new DelayedActionRunnable(0, view), this.delayMillis);
    }
}
