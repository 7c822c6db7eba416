/*
 * Animator update listener that invalidates, on every frame, the parent view of a view reached
 * through its owner, so the parent redraws as the animation runs.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.app.OooO0oO$OooO0OO;

public final class AnimationInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatorOwner owner;

    public AnimationInvalidateListener(AnimatorOwner aiVar, View view) {
        this.owner = aiVar;
    }

    /**
     * The owner must be the concrete type cast to here, or each update throws ClassCastException.
     */
    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator it) {
        ((View) ((OooO0oO$OooO0OO) this.owner).this$0.OooO0Oo_3.getParent()).invalidate();
    }
}
