/*
 * Prepares the fragment's back card for a 3D turn when a flip animation starts. Under one delayed
 * transition it then reveals the back header and footer, and the empty hint when there are no
 * entries. It does nothing once the fragment is detached.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FlipStartListener extends AnimatorListenerAdapter {

    public final EventDetailFragment fragment;

    public FlipStartListener(final EventDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(final Animator animation) {
        super.onAnimationStart(animation);
        final EventDetailFragment fragment = this.fragment;
        // Fragment.getResources needs an attached fragment, so a detached one returns before
        // touching resources or views.
        if (!fragment.isAdded()) {
            return;
        }
        // The camera distance scales with screen density, for example 16000 × 2.0 = 32000 at
        // density 2, so the perspective looks the same on every screen.
        final float n = 8000.0f * 2.0f * fragment.getResources().getDisplayMetrics().density;
        fragment.viewBinding.backCard.setCameraDistance(n);
        // Zero elevation and no state list animation keep elevation from being reapplied while the
        // card turns.
        fragment.viewBinding.backCard.setElevation(0.0f);
        fragment.viewBinding.backCard.setStateListAnimator(null);
        // The transition is begun before the visibility changes so that those changes are
        // animated.
        TransitionHelper.beginDelayedTransition(fragment.viewBinding.root, EventDetailFragment.buildDecorChain(fragment));
        fragment.viewBinding.backHeader.setVisibility(View.VISIBLE);
        fragment.viewBinding.backFooter.setVisibility(View.VISIBLE);
        if (!fragment.hasEntries) {
            fragment.viewBinding.emptyHint.setVisibility(View.VISIBLE);
        }
    }
}
