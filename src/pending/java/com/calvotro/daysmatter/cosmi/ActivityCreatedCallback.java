/*
 * Task that reports an activity's creation to the measurement delegate held by the outer tracker.
 * It passes along only the screen-service bundle from the activity's saved state and the task's
 * inherited start time.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityCreatedCallback extends AnalyticsTracker.TrackedTask {
    public final AnalyticsTracker.ActivityTracker outer;
    public final Bundle savedState;
    public final Activity activity;

    public ActivityCreatedCallback(AnalyticsTracker.ActivityTracker outer, Bundle savedState, Activity activity) {
        // TrackedTask is an inner class of AnalyticsTracker, so the enclosing tracker instance
        // must be supplied through this qualified super call.
        outer.tracker.super(true);
        this.savedState = savedState;
        this.activity = activity;
        this.outer = outer;
    }

    @Override
    public void runTask() throws RemoteException {
        Bundle state = null;
        // A null saved state yields a null bundle. Otherwise a fresh bundle holds at most that one
        // entry, and only when its value is itself a Bundle.
        if (savedState != null) {
            state = new Bundle();
            final String disableScreenAnalyticsString = "com.google.app_measurement.screen_service";
            if (savedState.containsKey(disableScreenAnalyticsString)) {
                final Object screenServiceObj = savedState.get(disableScreenAnalyticsString);
                if (screenServiceObj instanceof Bundle) {
                    state.putBundle(disableScreenAnalyticsString, (Bundle) screenServiceObj);
                }
            }
        }

        MeasurementDelegate delegate = outer.tracker.sessionData;
        // The delegate is checked for null here, before onActivityCreated is called on it.
        Preconditions.checkNotNull(delegate);
        delegate.onActivityCreated(ObjectWrapper.wrap(this.activity), state, this.startElapsed);
    }
}
