/*
 * Stores two views for a NestedScrollView listener; this class declares no callback methods of its
 * own.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ScrollPairListener implements NestedScrollView.OooO0Oo {
    public final View firstView;
    public final View secondView;

    public ScrollPairListener(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
