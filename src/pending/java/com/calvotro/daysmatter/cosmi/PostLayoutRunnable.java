package com.calvotro.daysmatter.cosmi;

import android.view.View;

/**
 * Work posted to a view's queue so it runs after layout. Kind 1: the More tab's ad list has
 * nothing to show, so it is hidden (ProfileInstallerRunnable kind 0 shows it with data).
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
            case 1:
                ((View) target).setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
