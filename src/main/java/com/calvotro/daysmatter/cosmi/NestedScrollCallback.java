/*
 * Adds to the inherited scroll callbacks a nested-scroll method that also takes a consumed array.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public interface NestedScrollCallback extends NestedScrollCallbacks {
    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                        int dyUnconsumed, int type, int[] consumed);
}
