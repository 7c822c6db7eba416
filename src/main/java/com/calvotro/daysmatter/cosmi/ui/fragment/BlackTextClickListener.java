/*
 * Sends a click, once the GlobalDebouncedClickListener base calls onDebouncedClick, to
 * onTextBlackClick on the EditBackgroundFragment given at construction.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class BlackTextClickListener extends GlobalDebouncedClickListener {
    public final EditBackgroundFragment fragment;

    public BlackTextClickListener(EditBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onDebouncedClick() {
        fragment.onTextBlackClick();
    }
}
