/*
 * A tracked task that reports which screen an Activity shows. runTask passes the wrapped Activity,
 * the screen name and class, and the task's inherited startWallTime to the tracker's AdMeasurer.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class SetCurrentScreenCallback extends AnalyticsTracker.TrackedTask {
    public final Activity activity;
    public final String screenClass;
    public final String screenName;
    public final AnalyticsTracker tracker;

    public SetCurrentScreenCallback(AnalyticsTracker analyticsTracker, Activity activity, String screenName, String screenClass) {
        // TrackedTask is an inner class of AnalyticsTracker, so the tracker has to be given as its
        // enclosing instance.
        analyticsTracker.super(true);
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.tracker = analyticsTracker;
    }

    @Override
    public final void runTask() throws RemoteException {
        AdMeasurer measurer = this.tracker.sessionData;
        Checks.checkNotNull(measurer);
        // ObjectWrapper.wrap turns the Activity into an IObjectWrapper for this call.
        measurer.setCurrentScreen(ObjectWrapper.wrap(this.activity), this.screenName, this.screenClass, this.startWallTime);
    }
}
