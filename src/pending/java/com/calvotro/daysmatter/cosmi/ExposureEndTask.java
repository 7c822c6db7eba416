/*
 * A tracked task that, when run, ends the ad-unit exposure for one package on the tracker's
 * session measurer. It passes along the start time kept by the base task.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.RemoteException;

public final class ExposureEndTask extends AnalyticsTracker.TrackedTask {
    public final String packageName;
    public final AnalyticsTracker outer;

    public ExposureEndTask(AnalyticsTracker outer, String packageName) {
        outer.super(true);
        this.packageName = packageName;
        this.outer = outer;
    }

    @Override
    public final void runTask() throws RemoteException {
        AdMeasurer measurer = this.outer.sessionData;
        T2.OooO0oO(measurer);
        measurer.endAdUnitExposure(this.packageName, this.startElapsed);
    }
}
