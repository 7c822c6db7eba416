/*
 * Reacts to a dialog result, ignoring a null one. If a result is pending, pending is cleared
 * first, so a repeat result is not delivered twice. The result then goes through the state's
 * executor, or a new DefaultExecutor when none is set. After that the dialog is dismissed and null
 * is posted to an event queue that is created on first use.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Executor;

public final class DialogResultObserver implements ResultCallback {
    public final DialogHost dialog;

    public DialogResultObserver(DialogHost host) {
        this.dialog = host;
    }

    @Override
    public final void onResult(Object obj) {
        DialogHost host = this.dialog;
        DialogResults.Result result = (DialogResults.Result) obj;
        if (result != null) {
            DialogState state = host.state;
            if (state.pending) {
                state.pending = false;
                Executor executor = state.executor;
                if (executor == null) {
                    executor = new DialogState.DefaultExecutor();
                }
                executor.execute(new DismissRunnable(host, result));
            }
            host.dismiss();
            state = host.state;
            if (state.queue == null) {
                state.queue = new EventQueue<>();
            }
            DialogState.post(state.queue, null);
        }
    }
}
