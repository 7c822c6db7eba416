/*
 * Positions an agreement fragment's title container from a measured frame layout. It reads the
 * frame's measured height, so its values are useful only after that frame has been measured.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvotro.clover_common.ViewHelper;

public final class TopBarOffsetRunnable implements Runnable {
    public final AgreementFragment parent;
    public final FrameLayout translationTarget;

    public TopBarOffsetRunnable(AgreementFragment parent, FrameLayout translationTarget) {
        this.parent = parent;
        this.translationTarget = translationTarget;
    }

    @Override
    public final void run() {
        AgreementFragment fragment = this.parent;
        int offset = ViewHelper.dp2px(24.0F);
        // The offset is 24dp in pixels, stored negated; on a 3x screen that is 72px, so
        // translationOffset is -72.
        fragment.translationOffset = offset * -1;
        View titleContainer = fragment.titleContainer;
        // Translation is applied only when the container exists and initType is nonzero.
        if (titleContainer != null && fragment.initType != 0) {
            titleContainer.setTranslationY((float) fragment.translationOffset);
        }
        // Frame height plus the offset, e.g. 300px + 72px = 372px, becomes the container's top
        // margin.
        fragment.currentPage = this.translationTarget.getMeasuredHeight() + offset;
        if (fragment.titleContainer != null) {
            // The cast requires the container's layout params to be MarginLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fragment.titleContainer.getLayoutParams();
            layoutParams.topMargin = fragment.currentPage;
            fragment.titleContainer.setLayoutParams(layoutParams);
        }
    }
}
