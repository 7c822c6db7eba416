/*
 * Forwards each step of nested scrolling from a child view to a ViewParent by calling the parent's
 * matching callback and handing back its result unchanged. The helpers add no checks of their own,
 * so a null parent fails with a NullPointerException. Callers drive the usual sequence: start
 * (then accepted when the parent agrees), pre-scroll and scroll, optionally pre-fling and fling,
 * and finally stop.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.ViewParent;

public final class NestedScrollDispatcher {
    public static boolean dispatchNestedFling(final ViewParent viewParent, final View view, final float velocityX, final float velocityY, final boolean consumed) {
        return viewParent.onNestedFling(view, velocityX, velocityY, consumed);
    }

    public static boolean dispatchNestedPreFling(final ViewParent viewParent, final View view, final float velocityX, final float velocityY) {
        return viewParent.onNestedPreFling(view, velocityX, velocityY);
    }

    /**
     * The parent writes the distances it used into consumed, x at index 0 and y at index 1, so the
     * caller can subtract them before scrolling by itself.
     */
    public static void dispatchNestedPreScroll(final ViewParent viewParent, final View target, final int dx, final int dy, final int[] consumed) {
        viewParent.onNestedPreScroll(target, dx, dy, consumed);
    }

    public static void dispatchNestedScroll(final ViewParent viewParent, final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed) {
        viewParent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    public static void nestedScrollAccepted(final ViewParent viewParent, final View child, final View target, final int axes) {
        viewParent.onNestedScrollAccepted(child, target, axes);
    }

    /**
     * A true result means the parent takes part in this nested scroll; false means the child
     * scrolls alone.
     */
    public static boolean startNestedScroll(final ViewParent viewParent, final View child, final View target, final int nestedScrollAxes) {
        return viewParent.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    public static void stopNestedScroll(final ViewParent viewParent, final View view) {
        viewParent.onStopNestedScroll(view);
    }
}
