/*
 * Handles an activity pause for a TimerPresenter: after checking it is on the worker thread and
 * initialized, it logs the pause time and posts a PauseCheckRunnable on the tracker owner's
 * handler two seconds later. When the controller's config enables tracking, it also cancels the
 * session timer.
 */
package com.calvotro.daysmatter.cosmi;

public final class PauseTimeoutTask implements Runnable {
    public final long pauseTimeMillis;
    public final TimerPresenter host;

    public PauseTimeoutTask(TimerPresenter host, long pauseTime) {
        this.pauseTimeMillis = pauseTime;
        this.host = host;
    }

    @Override
    public final void run() {
        TimerPresenter host = this.host;
        host.checkOnWorkerThread();
        host.checkInitialized();
        EventLogger logger = host.getLogger();
        long pauseTime = this.pauseTimeMillis;
        logger.verbose.log(pauseTime, "Activity paused, time");
        PauseTracker tracker = host.pauseTracker;
        TimerPresenter owner = (TimerPresenter) tracker.owner;
        // The check gets both the moment it was scheduled and the original pause time.
        long currentTimeMillis = System.currentTimeMillis();
        // Re-check the pause two seconds later
        PauseCheckRunnable check = new PauseCheckRunnable(tracker, currentTimeMillis, pauseTime);
        // Storing the check on the tracker keeps a reference to the pending check after it is
        // posted.
        tracker.pendingCheck = check;
        owner.handler.postDelayed(check, 2000L);
        if (((AppController) host.controller).config.isTrackingEnabled()) {
            host.sessionTracker.timer.cancel();
        }
    }
}
