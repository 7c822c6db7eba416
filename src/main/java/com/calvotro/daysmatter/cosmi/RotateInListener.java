/*
 * Turns the card view about the Y axis in step with the animation: an animated Float of 0 gives 0
 * degrees, 0.5 gives 45 and 1 gives 90, which is edge-on.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.ValueAnimator;

public final class RotateInListener implements ValueAnimator.AnimatorUpdateListener {
    public final EventDetailFragment fragment;

    public RotateInListener(EventDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
        this.fragment.cardView.setRotationY(floatValue * 90.0f);
    }
}
