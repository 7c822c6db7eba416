/*
 * A tracked task that reports an activity resume to the tracker's AdMeasurer, passing the wrapped
 * activity and the task's start time.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityResumeCallback extends AnalyticsTracker.TrackedTask {
    public final AnalyticsTracker.ActivityTracker callback;
    public final Activity resumeActivity;

    public ActivityResumeCallback(AnalyticsTracker.ActivityTracker tracker, Activity activity) {
        // Binds the task to the tracker's AnalyticsTracker as its enclosing instance.
        tracker.analyticsTracker.super(true);
        this.resumeActivity = activity;
        this.callback = tracker;
    }

    @Override
    public final void runTask() throws RemoteException {
        AdMeasurer measurer = this.callback.analyticsTracker.sessionData;
        // Fails at once if the tracker has no measurer yet.
        Preconditions.checkNotNull(measurer);
        measurer.onActivityResumed(ObjectWrapper.wrap(this.resumeActivity), this.startElapsed);
    }
}
