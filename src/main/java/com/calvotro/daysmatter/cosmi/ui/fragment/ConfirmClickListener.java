/*
 * Sends a click, once the GlobalDebouncedClickListener base calls onDebouncedClick, to
 * onButtonConfirmClick on the EditBackgroundFragment given at construction.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class ConfirmClickListener extends GlobalDebouncedClickListener {
    public final EditBackgroundFragment fragment;

    public ConfirmClickListener(EditBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onDebouncedClick() {
        fragment.onButtonConfirmClick();
    }
}
