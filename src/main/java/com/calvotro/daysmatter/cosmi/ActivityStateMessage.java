/*
 * Builds a log message, only when invoke is called, that reports whether the held activity is
 * finishing or destroyed when a failed-migration dialog is skipped.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import android.app.Activity;

public final class ActivityStateMessage implements Function0<Object> {
    public final Activity activity;

    public ActivityStateMessage(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        return "showFailedMigrationDialog skip activityState isFinishing:" + activity.isFinishing() + " isDestroyed:" + activity.isDestroyed();
    }
}
