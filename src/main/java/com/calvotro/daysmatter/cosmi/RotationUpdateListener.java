/*
 * Maps each animator value onto the back card's Y rotation, so a value running from 0 to 1 turns
 * the card from 0 to 90 degrees.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.ValueAnimator;

public final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final EventDetailFragment fragment;

    public RotationUpdateListener(final EventDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        // The cast assumes the animator produces float values.
        final float floatValue = (Float) animation.getAnimatedValue();
        this.fragment.viewBinding.backCard.setRotationY(floatValue * 90.0f);
    }
}
