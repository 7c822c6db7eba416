/*
 * Stores the context and scroll target that a nested-scroll helper works with, plus its default
 * velocity listener and formatter callback.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.VelocityTracker;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollHelper {
    public float lastVelocity;
    public VelocityTracker velocityTracker;
    public int lastAxis;
    public int lastSource;
    public int lastDeviceId;
    public final int[] velocityThresholds;
    public final Context context;
    public final FlingTarget target;
    public final VelocityListener velocityListener;
    public final FormatterCallback formatterCallback;

    /**
     * The target must also be a FlingTarget. A NoOpFlingListener and a Joiner are installed as
     * defaults, the last axis, source and device id start at -1, and the thresholds start at
     * Integer.MAX_VALUE and 0.
     */
    public NestedScrollHelper(Context context, NestedScrollView.OooO0OO scrollTarget) {
        NoOpFlingListener noOpFlingListener = new NoOpFlingListener();
        Joiner joiner = new Joiner();
        this.lastAxis = -1;
        this.lastSource = -1;
        this.lastDeviceId = -1;
        this.velocityThresholds = new int[]{Integer.MAX_VALUE, 0};
        this.context = context;
        this.target = scrollTarget;
        this.velocityListener = noOpFlingListener;
        this.formatterCallback = joiner;
    }

    public interface VelocityListener {
    }

    public interface FormatterCallback {
    }
}
