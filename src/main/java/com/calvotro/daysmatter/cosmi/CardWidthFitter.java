/*
 * Shrinks the detail content when it is narrower than a fixed design width, so its layout keeps
 * that width but is drawn smaller.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.clover_common.ViewHelper;

public final class CardWidthFitter implements Runnable {
    public final EventDetailFragment fragment;
    public CardWidthFitter(EventDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int contentWidth = fragment.viewBinding.contentLayout.getMeasuredWidth();
        int minimalWidth = ViewHelper.dp2px(364f);
        // Example: a measured width of 546px against 728px gives a ratio of 0.75, so the view is
        // laid out 728px wide and drawn at three quarters of that size.
        if (contentWidth < minimalWidth) {
            float ratio = (float)contentWidth / minimalWidth;
            fragment.viewBinding.contentLayout.setScaleX(ratio);
            fragment.viewBinding.contentLayout.setScaleY(ratio);
            fragment.viewBinding.contentLayout.getLayoutParams().width = minimalWidth;
            fragment.viewBinding.contentLayout.requestLayout();
        }
    }
}
