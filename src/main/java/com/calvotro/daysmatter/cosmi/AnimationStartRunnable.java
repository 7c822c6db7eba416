/*
 * Runs a banner's show animation and, when a positive delay is set, schedules its hide. run()
 * plays the slide animator built from the view and direction, then posts a ReverseAnimatorRunnable
 * on the same view, which carries parent and onDismiss on to the removal step.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

public final class AnimationStartRunnable implements Runnable {
    public final View view;
    public final PopupDirection direction;
    /**
     * Milliseconds the banner stays up after the show animation starts; zero or a negative value
     * posts no hide, so nothing here takes the banner down.
     */
    public final long delayMillis;
    public final ViewGroup parent;
    public final Function0 onDismiss;

    public AnimationStartRunnable(View view, PopupDirection popupDirection, long delayMillis, ViewGroup viewGroup, Function0 onDismiss) {
        this.view = view;
        this.direction = popupDirection;
        this.delayMillis = delayMillis;
        this.parent = viewGroup;
        this.onDismiss = onDismiss;
    }

    @Override
    public final void run() {
        View view = this.view;
        Intrinsics.checkNotNullParameter(view, "$contentView");
        PopupDirection popupDirection = this.direction;
        Intrinsics.checkNotNullParameter(popupDirection, "$direction");
        ViewGroup viewGroup = this.parent;
        Intrinsics.checkNotNullParameter(viewGroup, "$parent");
        JobLogger.log("CSStatusNotificationManager", BannerPostStartLogger.Companion.getInstance());
        BannerViewUtils.INSTANCE.createSlideAnimator(view, popupDirection).start();
        long delay = this.delayMillis;
        // A positive delay schedules the reverse animation that hides the banner again.
        if (delay > 0) {
            view.postDelayed(new ReverseAnimatorRunnable(view, popupDirection, viewGroup, this.onDismiss), delay);
        }
    }
}
