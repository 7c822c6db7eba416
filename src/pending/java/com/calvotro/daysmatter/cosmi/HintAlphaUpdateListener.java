/*
 * Copies each animation frame's value into the alpha of the owner's OooO0OO_3 field, so the
 * animator drives that fade.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.ValueAnimator;

import com.google.android.material.textfield.OooO0O0;

public final class HintAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final OooO0O0 owner;

    public HintAlphaUpdateListener(OooO0O0 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast fails.
        float alpha = (Float) valueAnimator.getAnimatedValue();
        owner.OooO0OO_3.setAlpha(alpha);
    }
}
