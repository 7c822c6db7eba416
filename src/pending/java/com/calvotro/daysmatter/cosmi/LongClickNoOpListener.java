package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.clover_app.views.CSNonTouchableTabLayout;

/**
 * Returning true consumes every long click, so no other long-press handling runs.
 */
public final class LongClickNoOpListener implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int i = CSNonTouchableTabLayout.initialFlag;
        return true;
    }
}
