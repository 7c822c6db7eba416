/*
 * On each animation frame, sets the alpha of holder.OooO0OO_3 to the animated value; that value
 * must be a Float, so the animator has to be built from float values.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.textfield.OooO00o holder;

    public AlphaUpdateListener(com.google.android.material.textfield.OooO00o delegate) {
        this.holder = delegate;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.holder.OooO0OO_3.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
