/*
 * At the start of the flip, if the fragment is still added, prepares the back card for rotation,
 * shows it in place of the card view and swaps the flip icon.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.calvotro.daysmatter.R;

public final class FrontFlipStartListener extends AnimatorListenerAdapter {
    public final EventDetailFragment fragment;

    public FrontFlipStartListener(EventDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        EventDetailFragment fragment = this.fragment;
        if (fragment.isAdded()) {
            // Uses the same camera distance rule as the front card, density times 16000, which
            // gives 48000 at density 3.0.
            float f = fragment.getResources().getDisplayMetrics().density * 16000.0f;
            fragment.viewBinding.backCard.setCameraDistance(f);
            fragment.viewBinding.backCard.setElevation(0.0f);
            fragment.cardView.setStateListAnimator(null);
            fragment.viewBinding.backCard.setVisibility(View.VISIBLE);
            fragment.cardView.setVisibility(View.GONE);
            fragment.viewBinding.flipIcon.setImageResource(R.drawable.ic_flip);
        }
    }
}
