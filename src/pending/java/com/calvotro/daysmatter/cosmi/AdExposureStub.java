/*
 * A tracked task that records the start of an ad unit's exposure when it runs, using the stored id
 * and the task's start time.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.RemoteException;

public final class AdExposureStub extends AnalyticsTracker.TrackedTask {
    public final String id;
    public final AnalyticsTracker outer;

    public AdExposureStub(AnalyticsTracker outer,String id) {
        // The enclosing tracker must be named explicitly because the base task is an inner class
        // of it.
        outer.super(true);
        this.id=id;
        this.outer=outer;
    }

    @Override
    public final void runTask() throws RemoteException {
        AdMeasurer measurer = outer.sessionData;
        Preconditions.checkNotNull(measurer);
        measurer.beginAdUnitExposure(id, startElapsed);
    }
}
