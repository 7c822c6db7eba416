/*
 * On each animation frame, applies the animated value, which must be a Float, to both the X and Y
 * scale of holder.OooO0OO_3, so it grows or shrinks evenly.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.ValueAnimator;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.textfield.OooO00o holder;

    public ScaleUpdateListener(com.google.android.material.textfield.OooO00o delegate) {
        this.holder = delegate;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.holder.OooO0OO_3.setScaleX(floatValue);
        this.holder.OooO0OO_3.setScaleY(floatValue);
    }
}
