/*
 * Sends a click, once the GlobalDebouncedClickListener base calls onDebouncedClick, to
 * onButtonCancelClick on the EditBackgroundFragment given at construction.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class CancelClickListener extends GlobalDebouncedClickListener {
    public final EditBackgroundFragment fragment;

    public CancelClickListener(EditBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onDebouncedClick() {
        fragment.onButtonCancelClick();
    }
}
