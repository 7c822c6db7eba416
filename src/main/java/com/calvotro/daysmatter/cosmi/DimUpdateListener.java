/*
 * Feeds each value of the dismiss fade-out into AnimatedPopupWindow.applyWindowAlpha for its
 * popup, so the overlay or window alpha follows the animator frame by frame.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.ValueAnimator;

public final class DimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedPopupWindow popup;

    public DimUpdateListener(AnimatedPopupWindow popup) {
        this.popup = popup;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes a float animator, as built by ValueAnimator.ofFloat in dismiss.
        float value = (Float) animation.getAnimatedValue();
        AnimatedPopupWindow.applyWindowAlpha(popup, value);
    }
}
