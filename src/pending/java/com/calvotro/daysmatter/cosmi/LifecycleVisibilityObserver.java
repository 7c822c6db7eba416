/*
 * Tracks whether a lifecycle is started by setting a shared VisibilityState flag: ON_START marks
 * it visible and ON_STOP marks it not visible.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.lifecycle.Lifecycle;

public final class LifecycleVisibilityObserver implements androidx.lifecycle.LifecycleEventObserver {

    public final VisibilityState visibilityState;

    public LifecycleVisibilityObserver(VisibilityState visibilityState) {
        this.visibilityState = visibilityState;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleProvider lifecycleProvider, Lifecycle.Event event) {
        VisibilityState visibilityState = this.visibilityState;
        // Every other event, such as ON_RESUME or ON_DESTROY, leaves the flag as it was.
        if (event == Lifecycle.Event.ON_START) {
            visibilityState.visible = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            visibilityState.visible = false;
        }
    }
}
