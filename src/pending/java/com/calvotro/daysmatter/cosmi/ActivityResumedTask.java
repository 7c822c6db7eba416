/*
 * Main-thread task run when an activity resumes at a given time. It may restart the presenter's
 * session timer from that time, and it cancels any pending request held by the session tracker. It
 * then clears the foreground and session-enabled state and retries pending trigger URI
 * registration when a flag allows. Finally it schedules an update when collection is enabled. Each
 * step reads or writes state that hangs off the same presenter, so the order of the steps matters.
 */
package com.calvotro.daysmatter.cosmi;

public final class ActivityResumedTask implements Runnable {

    public final long timestamp;
    public final TimerPresenter presenter;

    public ActivityResumedTask(TimerPresenter timerPresenter, long timestamp) {
        this.timestamp = timestamp;
        this.presenter = timerPresenter;
    }

    @Override
    public final void run() {
        TimerPresenter timerPresenter = this.presenter;
        long time = this.timestamp;
        timerPresenter.assertMainThread();
        timerPresenter.ensureInitialized();
        Long boxedTime = Long.valueOf(time);
        timerPresenter.getLogger().verboseLogger.log(boxedTime, "Activity resumed, time");
        AppController appController = (AppController) timerPresenter.app;
        boolean sessionFlagEnabled = appController.config.isFeatureEnabled(null, FeatureFlags.sessionFlag);
        AppConfig appConfig = appController.config;

        FunctionTimer functionTimer = timerPresenter.sessionTimer;
        // When the session flag is on, the timer restarts only in debug builds or when the
        // presenter was already in the foreground. When it is off, the session settings' enabled
        // bit decides instead. A restart resets both the stopwatch and the counter, and sets both
        // start and last-resume times to the resume time.
        if (sessionFlagEnabled) {
            if (appConfig.isDebug() || timerPresenter.isForeground) {
                functionTimer.stopwatch.reset();
                functionTimer.counter.reset();
                functionTimer.sessionStartMillis = time;
                functionTimer.lastResumeMillis = time;
            }
        } else if (appConfig.isDebug() || timerPresenter.getSettings().sessionSettings.isEnabled()) {
            functionTimer.stopwatch.reset();
            functionTimer.counter.reset();
            functionTimer.sessionStartMillis = time;
            functionTimer.lastResumeMillis = time;
        }
        // This block must come after the timer check, because it clears the isForeground and
        // session-enabled values that the check reads.
        SessionTracker sessionTracker = timerPresenter.tracker;
        TimerPresenter owner = (TimerPresenter) sessionTracker.owner;
        owner.assertMainThread();
        ScheduledRequest scheduledRequest = (ScheduledRequest) sessionTracker.pendingRequest;
        if (scheduledRequest != null) {
            owner.handler.removeCallbacks(scheduledRequest);
        }
        owner.getSettings().sessionSettings.setEnabled(false);
        owner.assertMainThread();
        owner.isForeground = false;
        // Registration is retried only when both the retry flag and the pending marker in
        // preferences are set.
        if (((AppController) owner.app).config.isFeatureEnabled(null, FeatureFlags.retryFlag)
                && owner.getPreferences().triggerUriRegistrationPending) {
            owner.getLogger().verboseLogger.log("Retrying trigger URI registration in foreground");
            owner.getPreferences().registerTriggerUris();
        }
        FontCallbackHolder lifecycleHelper = timerPresenter.lifecycleHelper;
        lifecycleHelper.fontCallback.assertMainThread();
        FontCallback fontCallback = lifecycleHelper.fontCallback;
        if (((AppController) fontCallback.app).isCollectionEnabled()) {
            ((AppController) fontCallback.app).clock.getClass();
            // The update is scheduled with the current wall-clock time, not the resume timestamp.
            // The getClass call beforehand only forces a null check on the clock.
            lifecycleHelper.scheduleUpdate(System.currentTimeMillis(), false);
        }
    }
}
