/*
 * RecyclerView smooth scroller whose only change is a fixed scroll speed.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class FastSmoothScroller extends LinearSmoothScroller {
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at 400 dpi this gives 0.25 ms, so one inch of travel takes 100
        // ms on any screen density.
        return 100f / displayMetrics.densityDpi;
    }

    public FastSmoothScroller(Context context) {
        super(context);
    }
}
