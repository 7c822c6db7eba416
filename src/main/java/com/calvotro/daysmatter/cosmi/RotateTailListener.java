/*
 * Applies the same mapping to the back card as RotateOutListener: 270 plus 90 times the animated
 * Float, so 0.25 gives 292.5 degrees.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.ValueAnimator;

public final class RotateTailListener implements ValueAnimator.AnimatorUpdateListener {
    public final EventDetailFragment fragment;

    public RotateTailListener(EventDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
        this.fragment.viewBinding.backCard.setRotationY((90.0f * floatValue) + 270.0f);
    }
}
