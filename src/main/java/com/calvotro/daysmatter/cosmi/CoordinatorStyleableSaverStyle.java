/*
 * Static helper that forwards styled-attribute data to
 * CoordinatorLayout.saveAttributeDataForStyleable. It fixes the default style attribute at 0 and
 * passes the given default style resource.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorStyleableSaverStyle {
    public static void saveStyleableDataWithStyle(CoordinatorLayout coordinatorLayout, Context context, int[] set, AttributeSet attrs, TypedArray a, int defStyleRes) {
        coordinatorLayout.saveAttributeDataForStyleable(context, set, attrs, a, 0, defStyleRes);
    }
}
