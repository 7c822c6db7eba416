/*
 * Reports an activity pause to the analytics tracker's AdMeasurer as a queued task, passing the
 * wrapped activity and the task's startElapsed time.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityPausedCallback extends JsonUtils.TrackedTask {
    public final Activity activity;
    public final JsonUtils.ActivityTracker outer;

    public ActivityPausedCallback(JsonUtils.ActivityTracker outer, Activity activity) {
        // The task class is an inner class of the tracker's enclosing instance.
        outer.analyticsTracker.super(true);
        this.activity = activity;
        this.outer = outer;
    }

    @Override
    public final void runTask() throws RemoteException {
        // The measurer is read when the task runs, not when it is built, and is null-checked
        // before use.
        AdMeasurer proxy = this.outer.analyticsTracker.adMeasurer;
        Preconditions.checkNotNull(proxy);
        proxy.onActivityPaused(ObjectWrapper.wrap(this.activity), this.startElapsed);
    }
}
