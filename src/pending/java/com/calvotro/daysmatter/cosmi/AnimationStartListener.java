/*
 * Runs when an owner drawable's animation starts and walks the owner's callback list. Nothing on
 * any callback is invoked; each element is only touched, so a null entry throws. The walk is
 * skipped entirely when callbacks are suppressed or the list is null.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationStartListener extends AnimatorListenerAdapter {

    public final BaseIndicatorDrawable owner;

    public AnimationStartListener(BaseIndicatorDrawable baseIndicatorDrawable) {
        this.owner = baseIndicatorDrawable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        BaseIndicatorDrawable baseIndicatorDrawable = this.owner;
        // A null list ends the method with no walk; the suppress flag is checked only once the
        // list exists, and the list is cast to ArrayList before iterating.
        if (baseIndicatorDrawable.listeners != null) {
            if (baseIndicatorDrawable.suppressCallbacks) {
                return;
            }
            // Callbacks have no start hook; each entry is only null-checked.
            Iterator<AnimationEndCallback> it = ((ArrayList<AnimationEndCallback>) baseIndicatorDrawable.listeners).iterator();
            while (it.hasNext()) {
                it.next().getClass();
            }
        }
    }
}
