/*
 * Animation listener that, once the removal animation ends, detaches the view from its container,
 * reports the removal by tag and clears the container's animating flag.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.animation.Animation;

public final class AnimationEndListener extends ViewContainer.AnimationEndAdapter {
    public final ChildView view;

    public final ViewContainer container;

    public final String tag;

    public AnimationEndListener(ViewContainer container, ChildView view, String tag) {
        this.container = container;
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // View remove 动画结束后也要移除
        container.removeView(view);
        // This runs after removeView, so the listener already sees the container without this
        // view.
        container.removeListener.onViewRemoved(tag);
        container.isAnimating = false;
    }
}
