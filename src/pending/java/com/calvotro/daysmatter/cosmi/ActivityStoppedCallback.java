/*
 * Task that reports an activity stop to the SessionTracker reached through
 * owner.outer.sessionData. It wraps the Activity with ObjectWrapper and passes the inherited
 * startElapsed value. The constructor invokes the TrackedTask constructor on the tracker's
 * enclosing instance with true.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityStoppedCallback extends AnalyticsTracker.TrackedTask {
    public final AnalyticsTracker.ActivityTracker owner;
    public final Activity activity;

    public ActivityStoppedCallback(AnalyticsTracker.ActivityTracker activityTracker, Activity activity) {
        activityTracker.outer.super(true);
        this.activity = activity;
        this.owner = activityTracker;
    }

    @Override
    public final void runTask() throws RemoteException {
        SessionTracker sessionTracker = this.owner.outer.sessionData;
        T2.OooO0oO(sessionTracker);
        sessionTracker.onActivityStopped(ObjectWrapper.wrap(this.activity), this.startElapsed);
    }
}
