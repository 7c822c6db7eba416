/*
 * Finishes a hide animation for a BaseIndicatorDrawable: when the animator ends, it makes the
 * drawable invisible without starting another animation. It then calls each registered
 * AnimationEndCallback unless the drawable's suppressCallbacks is set.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class HideEndListener extends AnimatorListenerAdapter {
    public final BaseIndicatorDrawable drawable;

    public HideEndListener(BaseIndicatorDrawable baseIndicatorDrawable) {
        this.drawable = baseIndicatorDrawable;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        BaseIndicatorDrawable.setVisibleWithoutAnimation(this.drawable);
        ArrayList list = this.drawable.listeners;
        // A null list means no listeners. The suppress flag only stops the notifications; the
        // drawable still becomes invisible above.
        if (list != null && !this.drawable.suppressCallbacks) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((AnimationEndCallback) it.next()).onAnimationEnd();
            }
        }
    }
}
