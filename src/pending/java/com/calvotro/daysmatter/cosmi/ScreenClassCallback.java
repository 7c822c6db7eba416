/*
 * Runs as a tracked task that asks the session's measurer for the current screen class, with the
 * result going to the given callback. onComplete sends that callback null instead.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdi;

public final class ScreenClassCallback extends AnalyticsTracker.TrackedTask {
    public final zzdi callback;

    public final AnalyticsTracker outer;

    public ScreenClassCallback(AnalyticsTracker sessionState, zzdi callback) {
        // TrackedTask is an inner class of AnalyticsTracker, so it needs this qualified super
        // call.
        sessionState.super(true);
        this.callback = callback;
        this.outer = sessionState;
    }

    @Override
    public final void runTask() throws RemoteException {
        AdMeasurer sessionData = outer.sessionData;
        // Fails early when the tracker has no session data yet.
        NullChecks.checkNotNull(sessionData);
        sessionData.getCurrentScreenClass(callback);
    }

    @Override
    public final void onComplete() {
        callback.zza(null);
    }
}
