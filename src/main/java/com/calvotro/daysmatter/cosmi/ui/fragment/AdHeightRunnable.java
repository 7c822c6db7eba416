/*
 * Sets the fragment's ad image height to a quarter of its laid-out width and then makes it
 * visible, or does nothing if the fragment has no ad image.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

public final class AdHeightRunnable implements Runnable {
    public final DateCalculateFragment fragment;

    public AdHeightRunnable(DateCalculateFragment dateCalculateFragment) {
        this.fragment = dateCalculateFragment;
    }

    @Override
    public final void run() {
        DateCalculateFragment dateCalculateFragment = this.fragment;
        if (dateCalculateFragment.mAdImage == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dateCalculateFragment.mAdImage.getLayoutParams();
        // The width is the measured one, so this must run after layout; for example, a width of
        // 1080 px gives (int)(1080 * 0.25) = 270 px of height.
        layoutParams.height = (int) ((double) dateCalculateFragment.mAdImage.getWidth() * 0.25);
        dateCalculateFragment.mAdImage.setLayoutParams(layoutParams);
        dateCalculateFragment.mAdImage.setVisibility(View.VISIBLE);
    }
}
