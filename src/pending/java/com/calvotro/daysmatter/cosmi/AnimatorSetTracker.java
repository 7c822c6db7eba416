/*
 * Keeps two animator collections in step with animation callbacks. On start, the animator joins
 * the host's running set. On end, it leaves both that set and the tracked collection.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorSetTracker extends AnimatorListenerAdapter {

    public final AnimationHost host;

    public final AnimatorCollection animators;

    public AnimatorSetTracker(AnimationHost host, AnimatorCollection animators) {
        this.host = host;
        this.animators = animators;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Removal happens only on end; Android also delivers onAnimationEnd after a cancel, so
        // cancelled animators are dropped too.
        this.animators.remove(animation);
        this.host.runningAnimators.remove(animation);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.host.runningAnimators.add(animation);
    }
}
