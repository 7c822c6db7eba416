package com.calvotro.daysmatter.cosmi;

import android.view.View;

/**
 * Work posted to a view's queue so it runs after layout. Kind 0: the event detail's card wrapper
 * is laid out, so its measured size is kept. Kind 1: the More tab's ad list has nothing to show, so it is hidden
 * (ProfileInstallerRunnable kind 0 shows it with data).
 */
public final class PostLayoutRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PostLayoutRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                EventDetailFragment fragment = (EventDetailFragment) target;
                if (fragment.viewBinding == null) return;
                fragment.cardWidth = fragment.viewBinding.headerLayout.getMeasuredWidth();
                fragment.cardHeight = fragment.viewBinding.headerLayout.getMeasuredHeight();
                return;
            }
            case 1:
                ((View) target).setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
