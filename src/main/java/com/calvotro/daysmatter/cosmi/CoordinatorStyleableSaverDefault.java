/*
 * Static helper that forwards styled-attribute data to
 * CoordinatorLayout.saveAttributeDataForStyleable. It passes the given default style attribute and
 * fixes the default style resource at 0.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorStyleableSaverDefault {
    public static void saveStyleableDataWithIndex(CoordinatorLayout coordinatorLayout, Context context, int[] set, AttributeSet attrs, TypedArray a, int defStyleAttr) {
        coordinatorLayout.saveAttributeDataForStyleable(context, set, attrs, a, defStyleAttr, 0);
    }
}
