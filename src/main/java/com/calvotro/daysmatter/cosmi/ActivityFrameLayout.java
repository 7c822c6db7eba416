/*
 * Abstract FrameLayout whose context is the Activity passed in; it keeps that Activity and a name
 * for subclasses, and NO_FLAGS holds zero.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.widget.FrameLayout;

public abstract class ActivityFrameLayout extends FrameLayout {
    public static final int NO_FLAGS;
    public final Activity mActivity;
    public final String mName;

    public ActivityFrameLayout(final Activity mActivity, final String mName) {
        super(mActivity);
        this.mActivity = mActivity;
        this.mName = mName;
    }

    /**
     * Calling equals on the literal means a null mName returns false instead of throwing.
     */
    public final boolean isNameEmpty() {
        return "".equals(mName);
    }

    static {
        NO_FLAGS = 0x0;
    }
}
