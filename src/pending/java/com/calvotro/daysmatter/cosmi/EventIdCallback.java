/*
 * Tracked task that asks the owner's AdMeasurer to generate an event id for the zzdi callback;
 * runTask fails checkNotNull when the owner's service is null, and onComplete passes null to the
 * delegate's zza.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdi;

public final class EventIdCallback extends AnalyticsTracker.TrackedTask {
    public final zzdi delegate;
    public final AnalyticsTracker owner;

    public EventIdCallback(AnalyticsTracker tracker, zzdi callback) {
        tracker.super(true);
        this.delegate = callback;
        this.owner = tracker;
    }

    @Override
    public final void runTask() throws RemoteException {
        AdMeasurer service = this.owner.service;
        Checks.checkNotNull(service);
        service.generateEventId(this.delegate);
    }

    @Override
    public final void onComplete() {
        this.delegate.zza(null);
    }
}
