/*
 * Starts a slide animation for a popup's content view. When a positive delay is set, it schedules
 * a ReverseAnimationRunnable on the same view after that delay, passing the direction, parent and
 * callback.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

public final class TransitionStarter implements Runnable {
    public final View contentView;
    public final PopupDirection direction;
    public final long delayMillis;
    public final ViewGroup parent;
    public final Function0 callback;


    public TransitionStarter(View view, PopupDirection direction, long delayMillis, ViewGroup viewGroup, Function0 callback) {
        this.contentView = view;
        this.direction = direction;
        this.delayMillis = delayMillis;
        this.parent = viewGroup;
        this.callback = callback;
    }

    @Override
    public final void run() {
        View view = this.contentView;
        Intrinsics.checkNotNullParameter(view, "$contentView");
        PopupDirection popupDirection = this.direction;
        Intrinsics.checkNotNullParameter(popupDirection, "$direction");
        ViewGroup viewGroup = this.parent;
        Intrinsics.checkNotNullParameter(viewGroup, "$parent");
        Function0 callback = this.callback;
        BannerViewUtils.INSTANCE.createSlideAnimator(view, popupDirection).start();
        long j = this.delayMillis;
        // With a delay of zero or less nothing is scheduled, so the view stays shown and the
        // callback is not passed on from here. For example, 3000 posts the reverse step 3000 ms
        // after the slide starts.
        if (j > 0) {
            view.postDelayed(new ReverseAnimationRunnable(view, popupDirection, viewGroup, callback), j);
        }
    }
}
