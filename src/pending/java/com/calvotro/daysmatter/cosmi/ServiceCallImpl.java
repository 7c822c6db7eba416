/*
 * AnalyticsTracker task that, when run, passes the package name and the zzdi callback to
 * getMaxUserProperties on the tracker's sessionData AdMeasurer; onComplete calls the callback's
 * zza with null.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdi;

public final class ServiceCallImpl extends AnalyticsTracker.TrackedTask {
    public final zzdi callback;
    public final AnalyticsTracker outer;
    public final String packageName;

    public ServiceCallImpl(AnalyticsTracker analyticsTracker, String str, zzdi zzdiVar) {
        // Qualified super call: the TrackedTask superclass is an inner class, so it is constructed
        // on the given tracker, with true as its argument.
        analyticsTracker.super(true);
        this.packageName = str;
        this.callback = zzdiVar;
        this.outer = analyticsTracker;
    }

    @Override
    public final void runTask() throws RemoteException {
        AdMeasurer adMeasurer = this.outer.sessionData;
        Preconditions.checkNotNull(adMeasurer);
        adMeasurer.getMaxUserProperties(this.packageName, this.callback);
    }

    @Override
    public final void onComplete() {
        this.callback.zza(null);
    }
}
