/*
 * Runnable that AnimationStartRunnable posts after its delay to hide the banner. It builds a new
 * slide animator for the view and direction, plays it backwards and attaches a
 * BannerRemoveViewListener holding the parent, view and onDismiss callback.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class ReverseAnimatorRunnable implements Runnable {
    public final View view;
    public final PopupDirection direction;
    public final ViewGroup parent;
    public final Function0 onDismiss;

    public ReverseAnimatorRunnable(View view, PopupDirection popupDirection, ViewGroup viewGroup, Function0 onDismiss) {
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
        animator.addListener(new BannerRemoveViewListener(this.parent, view, this.onDismiss));
    }
}
