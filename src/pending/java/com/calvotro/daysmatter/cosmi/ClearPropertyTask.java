/*
 * Task run against an analytics tracker that clears a conditional user property through the
 * tracker's measurement object, using a name, an origin string and a parameter bundle.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.os.RemoteException;

public final class ClearPropertyTask extends AnalyticsTracker.TrackedTask {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final AnalyticsTracker owner;

    public ClearPropertyTask(AnalyticsTracker tracker, String locale, String value, Bundle data) {
        // The qualified super call binds this inner task to the tracker instance; true is passed
        // through to TrackedTask.
        tracker.super(true);
        this.name = locale;
        this.origin = value;
        this.params = data;
        this.owner = tracker;
    }

    @Override
    public final void runTask() throws RemoteException {
        AdMeasurer appMeasurer = this.owner.sessionData;
        Preconditions.checkNotNull(appMeasurer);
        // The constructor's locale and value arguments arrive here as name and origin.
        appMeasurer.clearConditionalUserProperty(this.name, this.origin, this.params);
    }
}
