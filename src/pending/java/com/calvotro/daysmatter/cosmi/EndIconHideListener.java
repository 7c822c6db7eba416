/*
 * Hides the end icon of layout.OooO00o_4 only once the animation ends, so the icon stays visible
 * while the animation plays; a cancelled animation also reaches onAnimationEnd.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndIconHideListener extends AnimatorListenerAdapter {
    public final com.google.android.material.textfield.OooO00o layout;

    public EndIconHideListener(com.google.android.material.textfield.OooO00o delegate) {
        this.layout = delegate;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.layout.OooO00o_4.setEndIconVisible(false);
    }
}
