/*
 * Smoothly scrolls the fragment's scroll container until the cover section reaches its top. The
 * target is the view's Y position in its parent, truncated to an int, so 412.7 becomes 412.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.ScrollView;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;

public final class ScrollToCoverRunnable implements Runnable {

    public final EditCategoryFragment fragment;

    public ScrollToCoverRunnable(EditCategoryFragment editCategoryFragment) {
        this.fragment = editCategoryFragment;
    }

    @Override
    public final void run() {
        EditCategoryFragment fragment = this.fragment;
        ScrollView scrollContainer = fragment.mScrollContainer;
        View viewCover = fragment.mViewCover;
        scrollContainer.smoothScrollTo(0, (int) viewCover.getY());
    }
}
