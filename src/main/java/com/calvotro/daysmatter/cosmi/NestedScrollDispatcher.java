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

    public static void dispatchNestedPreScroll(final ViewParent viewParent, final View view, final int n, final int n2, final int[] array) {
        viewParent.onNestedPreScroll(view, n, n2, array);
    }

    public static void dispatchNestedScroll(final ViewParent viewParent, final View view, final int n, final int n2, final int n3, final int n4) {
        viewParent.onNestedScroll(view, n, n2, n3, n4);
    }

    public static void nestedScrollAccepted(final ViewParent viewParent, final View view, final View view2, final int n) {
        viewParent.onNestedScrollAccepted(view, view2, n);
    }

    public static boolean startNestedScroll(final ViewParent viewParent, final View view, final View view2, final int n) {
        return viewParent.onStartNestedScroll(view, view2, n);
    }

    public static void stopNestedScroll(final ViewParent viewParent, final View view) {
        viewParent.onStopNestedScroll(view);
    }
}
