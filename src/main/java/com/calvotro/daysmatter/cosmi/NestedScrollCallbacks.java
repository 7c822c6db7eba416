/*
 * Declares callbacks for the stages of a nested-scroll gesture (request, start, pre-scroll,
 * scroll, stop), each given the views and integer arguments involved.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public interface NestedScrollCallbacks {
    void onNestedPreScroll(View view, int i, int i2, int[] iArr, int i3);

    void onNestedScroll(View view, int i, int i2, int i3, int i4, int i5);

    boolean onRequestNestedScroll(View view, View view2, int i, int i2);

    void onStartNestedScroll(View view, View view2, int i, int i2);

    void onStopNestedScroll(int i, View view);
}
