/*
 * Tracked task that asks the owning tracker's sessionData for the cached app instance ID and hands
 * it the stored callback to answer; when the task completes, the callback receives null.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdi;

public final class AppInstanceIdCallback extends AnalyticsTracker.TrackedTask {
    public final zzdi callback;
    public final AnalyticsTracker owner;

    public AppInstanceIdCallback(AnalyticsTracker analyticsTracker, zzdi zzdiVar) {
        // The qualified super call is required because TrackedTask is an inner class of
        // AnalyticsTracker, so each instance is bound to that tracker.
        analyticsTracker.super(true);
        this.callback = zzdiVar;
        this.owner = analyticsTracker;
    }

    @Override // com.calvotro.daysmatter.cosmi.AnalyticsTracker.TrackedTask
    public final void onComplete() {
        this.callback.zza(null);
    }

    @Override // com.calvotro.daysmatter.cosmi.AnalyticsTracker.TrackedTask
    public final void runTask() throws RemoteException {
        AdMeasurer adMeasurer = this.owner.sessionData;
        T2.OooO0oO(adMeasurer);
        adMeasurer.getCachedAppInstanceId(this.callback);
    }
}
