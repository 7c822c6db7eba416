/*
 * At the start of a flip animation, prepares the card view for rotation and hides the surrounding
 * panels, doing nothing once the fragment is no longer added.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FlipStartListener2 extends AnimatorListenerAdapter {
    public final EventDetailFragment fragment;

    public FlipStartListener2(EventDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        EventDetailFragment fragment = this.fragment;
        if (fragment.isAdded()) {
            // Camera distance is the screen density times 16000, so a density of 2.0 gives 32000;
            // a far camera keeps the Y rotation from looking distorted.
            float f = fragment.getResources().getDisplayMetrics().density * 16000.0f;
            fragment.cardView.setCameraDistance(f);
            fragment.cardView.setElevation(0.0f);
            fragment.cardView.setStateListAnimator(null);
            // The transition begins before the visibility changes below so that they are animated.
            TransitionHelper.beginDelayedTransition(fragment.viewBinding.root, EventDetailFragment.buildDecorChain(fragment));
            fragment.viewBinding.backCard.setVisibility(View.INVISIBLE);
            fragment.viewBinding.infoView.setVisibility(View.GONE);
            fragment.viewBinding.actionView.setVisibility(View.GONE);
            fragment.viewBinding.footerView.setVisibility(View.GONE);
        }
    }
}
