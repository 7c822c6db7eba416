/*
 * Click listener that forwards the no-argument onClick hook of GlobalDebouncedClickListener to
 * onEndDateClick on the EditFragment it holds.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class EndDateClick extends GlobalDebouncedClickListener {
    public final EditFragment fragment;

    public EndDateClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onEndDateClick();
    }
}
