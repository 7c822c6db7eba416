/*
 * Queued analytics task that, when run, hands its parameter bundle and the inherited start wall
 * time to the tracker's sessionData as a conditional user property.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.os.RemoteException;

public final class ConditionalUserPropertyTask extends AnalyticsTracker.TrackedTask {
    public final Bundle mParams;
    public final AnalyticsTracker mService;

    public ConditionalUserPropertyTask(final AnalyticsTracker mService, final Bundle mParams) {
        // TrackedTask is an inner class of AnalyticsTracker, so this qualified super call supplies
        // its enclosing instance.
        mService.super(true);
        this.mParams = mParams;
        this.mService = mService;
    }

    @Override
    public final void runTask() throws RemoteException {
        final AdMeasurer sessionData = mService.sessionData;
        Preconditions.checkNotNull(sessionData);
        sessionData.setConditionalUserProperty(mParams, startWallTime);
    }
}
