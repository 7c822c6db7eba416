/*
 * Hides a banner by playing a freshly built slide animator for its view and direction backwards.
 * The animator gets a BannerDismissListener holding the parent, view and onDismiss callback, added
 * right after reverse() starts it. It matches ReverseAnimatorRunnable except for the listener
 * class.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class ReverseAnimationRunnable implements Runnable {
    public final View view;
    public final PopupDirection direction;
    public final ViewGroup parent;
    public final Function0 onDismiss;

    public ReverseAnimationRunnable(View view, PopupDirection popupDirection, ViewGroup viewGroup, Function0 onDismiss) {
        this.view = view;
        this.direction = popupDirection;
        this.parent = viewGroup;
        this.onDismiss = onDismiss;
    }

    @Override
    public final void run() {
        View view = this.view;
        ValueAnimator animator = BannerViewUtils.INSTANCE.createSlideAnimator(view, this.direction);
        animator.reverse();
        animator.addListener(new BannerDismissListener(this.parent, view, this.onDismiss));
    }
}
