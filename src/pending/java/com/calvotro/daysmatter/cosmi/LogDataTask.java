/*
 * Tracked task that reports the given data to the tracker's measurement session as a health log
 * entry with a fixed error message.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class LogDataTask extends AnalyticsTracker.TrackedTask {

    public final Object data;

    public final AnalyticsTracker tracker;
    public final String message = "Error with data collection. Data lost.";

    public LogDataTask(AnalyticsTracker analyticsTracker, Object obj) {
        // This qualified super call runs the inner superclass constructor bound to this tracker,
        // passing false.
        analyticsTracker.super(false);
        this.data = obj;
        this.tracker = analyticsTracker;
    }

    @Override
    public final void runTask() throws RemoteException {
        AdMeasurer appMeasurement = this.tracker.sessionData;
        // Fails before logging if the tracker has no session.
        ArgChecks.checkNotNull(appMeasurement);
        // Passes code 5 with the data in the first wrapped slot, and wrapped nulls in the other
        // two slots.
        appMeasurement.logHealthData(5, this.message, ObjectWrapper.wrap(this.data), ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
    }
}
