/*
 * Turns the back card from 270 degrees, which is edge-on, to 360, which is face-on, as the
 * animated Float goes from 0 to 1; a value of 0.5 gives 315.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.ValueAnimator;

public final class RotateOutListener implements ValueAnimator.AnimatorUpdateListener {
    public final EventDetailFragment fragment;

    public RotateOutListener(EventDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
        this.fragment.viewBinding.backCard.setRotationY((90.0f * floatValue) + 270.0f);
    }
}
