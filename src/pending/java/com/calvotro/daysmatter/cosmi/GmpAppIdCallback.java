/*
 * A task run through AnalyticsTracker that asks the tracker's sessionData for the GMP app id and
 * hands the zzdi callback to that call. When the task fails, the callback receives null instead.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdi;

public final class GmpAppIdCallback extends AnalyticsTracker.TrackedTask {
    public final zzdi callback;
    public final AnalyticsTracker owner;

    public GmpAppIdCallback(AnalyticsTracker analyticsTracker, zzdi zzdiVar) {
        analyticsTracker.super(true);
        this.callback = zzdiVar;
        this.owner = analyticsTracker;
    }

    @Override
    public final void runTask() throws RemoteException {
        AdMeasurer adMeasurer = this.owner.sessionData;
        // sessionData must be set by the time the task runs; Preconditions.checkNotNull rejects a
        // null value before any call is made.
        Preconditions.checkNotNull(adMeasurer);
        adMeasurer.getGmpAppId(this.callback);
    }

    @Override
    public final void onTaskFailed() {
        // Passing null still answers the callback, so its caller gets a reply even on failure.
        this.callback.zza(null);
    }
}
