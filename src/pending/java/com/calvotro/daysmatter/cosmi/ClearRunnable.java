/*
 * Task that passes its stored time to the monitor's release and then clears the tracker's pending
 * task, so the tracker sees nothing scheduled.
 */
package com.calvotro.daysmatter.cosmi;

public final class ClearRunnable implements Runnable {
    public final ScreenViewTracker tracker;
    public final long time;

    public ClearRunnable(ScreenViewTracker screenViewTracker, long j) {
        this.time = j;
        this.tracker = screenViewTracker;
    }

    @Override
    public final void run() {
        ScreenViewTracker screenViewTracker = this.tracker;
        ((AnalyticsRuntime) screenViewTracker.runtime).getMonitor().release(this.time);
        screenViewTracker.pendingTask = null;
    }
}
