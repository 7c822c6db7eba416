/*
 * Handles both ends of an event card flip. At the start it hides the front card view, shows the
 * back card and swaps the flip icon, but only while the fragment is attached. At the end it runs
 * whether or not the fragment is attached. It shows the first root child tagged as the in-view
 * marker. When the child adapter has items, it also shows the action panel under a transition and
 * posts a follow-up 400 ms later.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class FlipAnimatorListener extends AnimatorListenerAdapter {

    public final EventDetailFragment fragment;

    public FlipAnimatorListener(final EventDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        final EventDetailFragment eventDetailFragment = this.fragment;
        eventDetailFragment.getClass();
        final PresentationManager instance = PresentationManager.instance;
        final ViewGroup parent = eventDetailFragment.viewBinding.rootLayout;
        Checks.checkNotNull(parent, "parent");
        // Find the first child tagged as the in-view marker.
        int i = 0;
        View view;
        while (true) {
            if (i >= parent.getChildCount()) {
                view = null;
                break;
            }
            // The next index is taken before the child is checked, so a match breaks out with view
            // still holding that child.
            final int n = i + 1;
            view = parent.getChildAt(i);
            // A null child inside the counted range is treated as an index error rather than
            // skipped.
            if (view == null) {
                throw new IndexOutOfBoundsException();
            }
            if (Checks.areEqual(view.getTag(), "CSTagInview")) {
                break;
            }
            i = n;
        }
        // When no child carries the tag, the loop leaves view null and nothing is shown.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (!eventDetailFragment.isChildAdapterEmpty()) {
            TransitionHelper.beginDelayedTransition(eventDetailFragment.viewBinding.rootLayout, null);
            eventDetailFragment.viewBinding.actionPanel.setVisibility(View.VISIBLE);
            // DelayedRunnable with selector 1 is queued on the detail container, so it runs on
            // that view's thread 400 ms after the panel is revealed.
            eventDetailFragment.viewBinding.detailContainer.postDelayed(new DelayedRunnable(eventDetailFragment, 1), 400L);
        }
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        super.onAnimationStart(animator);
        final EventDetailFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return;
        }
        // Same density-scaled camera distance as the back card uses, for example 32000 at density
        // 2.
        final float n = 8000.0f * 2.0f * fragment.getResources().getDisplayMetrics().density;
        fragment.cardView.setCameraDistance(n);
        fragment.cardView.setElevation(0.0f);
        fragment.viewBinding.backCard.setStateListAnimator(null);
        TransitionHelper.beginDelayedTransition(fragment.viewBinding.rootLayout, EventDetailFragment.buildDecorChain(fragment));
        // 8 is View.GONE, so the front card stops taking layout space while the back card takes
        // its place.
        fragment.cardView.setVisibility(8);
        fragment.viewBinding.backCard.setVisibility(View.VISIBLE);
        fragment.viewBinding.flipIcon.setImageResource(2131231448);
    }
}
