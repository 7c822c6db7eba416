/*
 * Wraps an Activity in a Runnable whose run call finishes that activity, so closing it can be
 * handed off as a task.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;

public final class FinishActivityRunnable implements Runnable {
    public final Activity activity;

    public FinishActivityRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
