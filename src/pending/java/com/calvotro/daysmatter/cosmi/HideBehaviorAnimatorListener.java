/*
 * Animator listener that clears a field on a HideBottomViewOnScrollBehavior when the animation
 * ends.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class HideBehaviorAnimatorListener extends AnimatorListenerAdapter {
    public final HideBottomViewOnScrollBehavior behavior;

    public HideBehaviorAnimatorListener(HideBottomViewOnScrollBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // onAnimationEnd also fires after a cancel, so OooO0Oo is cleared either way.
        this.behavior.OooO0Oo = null;
    }
}
