/*
 * A Runnable that performs one of two tasks. Kind 0 invokes an action and then finishes a
 * broadcast's pending result. Any other kind removes an AppState lifecycle observer from the
 * process lifecycle.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.BroadcastReceiver;

import androidx.lifecycle.ProcessLifecycleOwner;

import io.sentry.android.core.AppState;

import kotlin.jvm.functions.Function0;

public final class TaskRunner implements Runnable {
    // Selects which task is run
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunner(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Function0 action = (Function0) this.first;
                BroadcastReceiver.PendingResult pending = (BroadcastReceiver.PendingResult) this.second;
                // Because finishing happens in finally, an exception thrown by the action does not
                // stop the pending result from being finished.
                try {
                    action.invoke();
                    return;
                } finally {
                    BroadcastFinisher.finishSafely(pending);
                }
            default:
                ((AppState) this.first).getClass();
                AppState.LifecycleObserver observer = (AppState.LifecycleObserver) this.second;
                // A null observer is skipped, so removeObserver is only ever called with a real
                // observer.
                if (observer != null) {
                    ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
                    return;
                }
                return;
        }
    }
}
