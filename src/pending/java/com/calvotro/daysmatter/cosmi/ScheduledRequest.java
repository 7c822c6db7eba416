/*
 * Runnable that, when run, wraps itself in a new ScheduledRequestRunner and posts that runner on
 * the timer presenter's work scheduler.
 */
package com.calvotro.daysmatter.cosmi;

public final class ScheduledRequest implements Runnable {
    public final SessionTracker holder;
    public final long startTime;
    public final long endTime;

    public ScheduledRequest(SessionTracker tracker, long startTime, long endTime) {
        this.holder = tracker;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        // The tracker's owner must be a TimerPresenter; any other owner throws ClassCastException
        // here.
        WorkScheduler scheduler = ((TimerPresenter) holder.owner).getScheduler();
        ScheduledRequestRunner runner = new ScheduledRequestRunner();
        runner.request = this;
        scheduler.post(runner);
    }
}
