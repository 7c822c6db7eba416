/*
 * Runnable that records a screen change. It strips the screen name and class from the caller's
 * parameters, prepares them as screen_view event parameters, and hands them to the tracker with
 * both screen records and the timestamp.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;

public final class ScreenViewTask implements Runnable {
    public final ScreenViewTracker analytics;
    public final Bundle params;
    public final TimeRecord previousScreen;

    public final TimeRecord currentScreen;
    public final long timestampMillis;

    public ScreenViewTask(ScreenViewTracker analytics, Bundle params, TimeRecord previousScreen, TimeRecord currentScreen, long timestampMillis) {
        this.params = params;
        this.previousScreen = previousScreen;
        this.currentScreen = currentScreen;
        this.timestampMillis = timestampMillis;
        this.analytics = analytics;
    }

    public void run() {
        if (params != null) {
            // These removals change the caller's own Bundle, so the change is visible to anyone
            // else holding it.
            params.remove("screen_name");
            params.remove("screen_class");
        }

        final Bundle mappedBundle = analytics.getEventUtils().prepareEventParams("screen_view", params, null, false);
        analytics.trackScreenChange(previousScreen, currentScreen, timestampMillis, true, mappedBundle);
    }
}
