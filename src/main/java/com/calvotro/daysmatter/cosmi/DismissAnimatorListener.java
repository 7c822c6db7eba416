/*
 * Cleans up after the dismiss fade-out of an AnimatedPopupWindow by taking its dim overlay out of
 * the activity's decor view once the animation ends.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.ViewGroup;

public final class DismissAnimatorListener extends AnimatorListenerAdapter {
    public final AnimatedPopupWindow popup;

    public DismissAnimatorListener(AnimatedPopupWindow popup) {
        this.popup = popup;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AnimatedPopupWindow popup = this.popup;
        // Skipped when no overlay was ever created; the popup's context must be an Activity for
        // the cast below.
        if (popup.dimView != null) {
            ((ViewGroup) ((Activity) popup.context).getWindow().getDecorView()).removeView(popup.dimView);
        }
    }
}
