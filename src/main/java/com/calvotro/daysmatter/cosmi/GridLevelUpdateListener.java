/*
 * Drives the right-hand drawable of a ScalableGridView from an animation, setting the drawable's
 * level from the animator's progress on every frame.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView;

public final class GridLevelUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ScalableGridView gridView;

    public GridLevelUpdateListener(ScalableGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        Drawable drawable = this.gridView.getMDrawableRight();
        // Drawable levels run from 0 to 10000, so a fraction of 0.25 gives level 2500; the int
        // cast truncates any remainder.
        drawable.setLevel((int)(fraction * (float)10000));
    }
}
