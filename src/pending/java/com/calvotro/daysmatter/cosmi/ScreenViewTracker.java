/*
 * Tracks which screen the app shows and logs a "_vs" event when it changes. setCurrentScreen
 * stores the new screen as active, keeps the prior one, and posts a ScreenChangeTask carrying both
 * with the elapsed time. trackScreenChange takes those same values on the checked thread. It
 * compares the screens, builds the event parameters, flushes engagement time for the screen being
 * left, and hands the new screen to the measurement host. Per-activity screens live in
 * screenByActivity; they are filled from saved state by restoreScreenState or created on first
 * lookup.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import j$.util.Objects;
import j$.util.concurrent.ConcurrentHashMap;

public final class ScreenViewTracker extends InitializableComponent2 {
    public Activity currentActivity;
    public final Object lock = new Object();
    public volatile boolean isScreenTrackingActive;
    /**
     * Maps each Activity object to its screen; an entry comes from saved state or is created the
     * first time the activity is looked up.
     */
    public final ConcurrentHashMap screenByActivity = new ConcurrentHashMap<>();
    /**
     * Holds the screen that was active before the latest setCurrentScreen call.
     */
    public volatile TimeRecord pendingScreen;
    /**
     * Holds the last screen handled by trackScreenChange; getCurrentScreen reads it, and it is the
     * screen whose engagement gets flushed.
     */
    public TimeRecord previousScreen;
    /**
     * Holds the screen most recently passed to setCurrentScreen, after any missing content was
     * filled in.
     */
    public volatile TimeRecord activeScreen;
    /**
     * Holds the last handled screen whose allDay flag was set; getCurrentScreen falls back to it.
     */
    public TimeRecord lastNamedScreen;
    public boolean isFirstScreen;
    /**
     * When set, this screen is returned by getScreenForActivity in place of the activity's own
     * screen.
     */
    public volatile TimeRecord overrideScreen;

    public ScreenViewTracker(AppController tracker) {
        super(tracker);
    }

    @Override
    public final boolean onInitialize() {
        return false;
    }

    /**
     * Builds a short name from the last dot-separated part of the canonical class name, cut to a
     * length limit taken from config. For example, com.example.MainActivity becomes MainActivity,
     * or Main with a limit of 4. Anonymous and local classes have no canonical name and yield
     * "Activity".
     */
    public final String getActivityName(Class activity) {
        AppController tracker = (AppController) this.controller;

        String activityName = activity.getCanonicalName();
        if (activityName == null) {
            return "Activity";
        }

        String[] parts = activityName.split("\\.");
        if (parts.length > 0) {
            activityName = parts[parts.length - 1];
        } else {
            activityName = "";
        }

        // The limit is read from config twice, once to test the length and once to cut the name.
        if (activityName.length() > tracker.config.getIntValue((String) null, false)) {
            activityName = activityName.substring(0, tracker.config.getIntValue((String) null, false));
        }

        return activityName;
    }

    /**
     * Both checks run first, so this must be called after initialization and on the thread
     * verifyThread expects. With canBeNamed true it falls back to lastNamedScreen when no screen
     * has been handled yet.
     */
    public final TimeRecord getCurrentScreen(boolean canBeNamed) {
        this.checkInitialized();
        this.verifyThread();
        if (!canBeNamed) {
            return this.previousScreen;
        } else {
            TimeRecord screen = this.previousScreen;
            return screen != null ? screen : this.lastNamedScreen;
        }
    }

    /**
     * Rebuilds an activity's screen from the screen-service bundle in the saved state, reading its
     * id, name and referrer name. It does nothing when the service is off, there is no saved
     * state, or the bundle is missing.
     */
    public final void restoreScreenState(Activity activity, Bundle savedInstanceState) {
        if (!((AppController) this.controller).config.isScreenServiceEnabled()) {
            return;
        } else if (savedInstanceState == null) {
            return;
        } else {
            Bundle screenInfo = savedInstanceState.getBundle("com.google.app_measurement.screen_service");
            if (screenInfo == null) {
                return;
            } else {
                String nameKey = screenInfo.getString("name");
                String referrerInfoKey = screenInfo.getString("referrer_name");
                TimeRecord restored = new TimeRecord(screenInfo.getLong("id"), nameKey, referrerInfoKey);
                // Any screen already mapped to this activity is replaced.
                this.screenByActivity.put(activity, restored);
            }
        }
    }

    public final void trackScreenChange(
            TimeRecord newScreen, TimeRecord oldScreen, long elapsedRealtime,
            boolean recordEngagement, Bundle extras
    ) {
        this.verifyThread();
        // A screen counts as changed unless it matches the old one on timestamp, content and
        // title; with no old screen it always counts as changed.
        boolean changed = true;
        if (oldScreen != null) {
            changed = oldScreen.timestamp != newScreen.timestamp
                    || !Objects.equals(oldScreen.content, newScreen.content)
                    || !Objects.equals(oldScreen.title, newScreen.title);
        }

        // Engagement is measured only when it was asked for and some screen was handled before.
        boolean interval = recordEngagement && this.previousScreen != null;
        boolean allDay = newScreen.allDay;
        AppController tracker = (AppController) this.controller;

        if (changed) {
            // The extras are copied so the caller's bundle is left as it was.
            Bundle params = extras != null ? new Bundle(extras) : new Bundle();
            ScreenParamWriter.writeScreen(newScreen, params, true);

            // The old screen's title, content and timestamp go in as _pn, _pc and _pi; null title
            // or content is left out.
            if (oldScreen != null) {
                if (oldScreen.title != null) {
                    params.putString("_pn", oldScreen.title);
                }

                if (oldScreen.content != null) {
                    params.putString("_pc", oldScreen.content);
                }

                params.putLong("_pi", oldScreen.timestamp);
            }

            if (interval) {
                EngagementTimer timer = this.getSessionManager().engagementTimer;
                // Elapsed time runs since the timer's last mark, so marks at 10000 and 13500 ms
                // give 3500 ms. The mark moves forward even when the gap is zero or negative, but
                // only a positive gap is written.
                long elapsed = elapsedRealtime - timer.lastElapsed;
                timer.lastElapsed = elapsedRealtime;
                if (elapsed > 0L) {
                    this.getUtils().putElapsedTime(params, elapsed);
                }
            }

            if (!tracker.config.isScreenServiceEnabled()) {
                params.putLong("_mst", 1L);
            }

            // allDay screens are logged with origin "app" and the rest with "auto". An allDay
            // screen with a nonzero interval uses that interval as the event time instead of the
            // wall clock.
            String origin = allDay ? "app" : "auto";

            tracker.clock.getClass();
            long currentTime = System.currentTimeMillis();
            if (allDay && newScreen.interval != 0L) {
                currentTime = newScreen.interval;
            }

            this.getEventLogger().logEvent(origin, "_vs", params, currentTime);
        }

        // This runs even when no event was logged, so engagement still gets flushed for the screen
        // being left.
        if (interval) {
            this.endSessionIfNeeded(this.previousScreen, true, elapsedRealtime);
        }

        // previousScreen takes the new screen whether or not it counted as a change.
        this.previousScreen = newScreen;
        if (allDay) {
            this.lastNamedScreen = newScreen;
        }

        AppMeasurementHost manager = tracker.getMeasurementHost();

        manager.verifyThread();
        manager.checkInitialized();
        // The new screen goes to the measurement host inside a task that the host runs.
        TaskRunnable task = new TaskRunnable(manager, 1, newScreen);
        manager.runTask(task);
    }

    public final void setCurrentScreen(Activity activity, TimeRecord screen, boolean recordEngagement) {
        TimeRecord current = this.activeScreen;
        // The prior screen for this change is the active one, or the pending one when nothing is
        // active yet.
        TimeRecord previous = current != null ? current : this.pendingScreen;
        TimeRecord screenToSet = screen;

        AppController tracker = (AppController) this.controller;
        String activityName = null;
        // When content is missing, a copy is built with the activity's short class name, or null
        // when there is no activity; the caller's object is not modified.
        if (screen.content == null) {
            if (activity != null) {
                activityName = this.getActivityName(activity.getClass());
            }
            screenToSet = new TimeRecord(screen.title, activityName, screen.timestamp, screen.allDay, screen.interval);
        }

        // Active shifts to pending before being replaced, so pendingScreen always holds the screen
        // set just before this one.
        this.pendingScreen = this.activeScreen;
        this.activeScreen = screenToSet;

        tracker.clock.getClass();
        // The elapsed time is taken at this call, not when the posted task later runs.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ScreenChangeTask task = new ScreenChangeTask(this, screenToSet, previous, elapsedRealtime, recordEngagement);

        this.getScheduler().post(task);
    }

    /**
     * Records the current elapsed time with the recorder, then asks the engagement timer to flush
     * up to the given time, passing the screen's notified flag. A true result from the flush
     * clears that flag, so the next flush sees false.
     */
    public final void endSessionIfNeeded(TimeRecord screen, boolean interval, long elapsedRealtime) {
        AppController tracker = (AppController) this.controller;
        ElapsedRecorder recorder = tracker.getElapsedRecorder();

        tracker.clock.getClass();
        long now = SystemClock.elapsedRealtime();
        recorder.record(now);
        boolean notified = screen == null ? false : screen.notified;

        boolean flushed = this.getSessionManager().engagementTimer.flush(elapsedRealtime, notified, interval);
        if (flushed && screen != null) {
            screen.notified = false;
        }
    }

    public final TimeRecord getScreenForActivity(Activity activity) {
        T2.OooO0oO(activity);
        TimeRecord screen = (TimeRecord) this.screenByActivity.get(activity);
        // The first lookup creates a screen from a generated id and the short class name, and
        // stores it for later calls.
        if (screen == null) {
            String className = this.getActivityName(activity.getClass());
            screen = new TimeRecord(this.getUtils().generateId(), (String) null, className);
            this.screenByActivity.put(activity, screen);
        }

        // The override wins even on a first lookup, though the activity's own screen was still
        // created and stored.
        if (this.overrideScreen != null) {
            return this.overrideScreen;
        }

        return screen;
    }
}
