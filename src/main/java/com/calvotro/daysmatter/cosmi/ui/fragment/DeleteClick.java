package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.DebouncedClickListener2;

/**
 * Forwards a delete button click to EditFragment.onDeleteClick; the fragment reference never
 * changes.
 */
public final class DeleteClick extends DebouncedClickListener2 {
    public final EditFragment fragment;

    public DeleteClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onDeleteClick();
    }
}
