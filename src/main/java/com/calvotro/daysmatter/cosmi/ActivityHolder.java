package com.calvotro.daysmatter.cosmi;

import android.app.Activity;

/**
 * Hands the main activity to the splash fade listener, which finishes the start once the splash
 * is gone.
 */
public final class ActivityHolder {
    public final Activity target;

    public ActivityHolder(Activity target) {
        this.target = target;
    }
}
