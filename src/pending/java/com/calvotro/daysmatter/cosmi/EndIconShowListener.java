/*
 * Makes the end icon of layout.OooO00o_4 visible as soon as the animation starts, so it is shown
 * for the animation's whole run.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndIconShowListener extends AnimatorListenerAdapter {
    public final com.google.android.material.textfield.OooO00o layout;

    public EndIconShowListener(com.google.android.material.textfield.OooO00o delegate) {
        this.layout = delegate;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.layout.OooO00o_4.setEndIconVisible(true);
    }
}
