/*
 * Click listener whose onClick hook calls onDeleteClick on the held EditFragment; it keeps no
 * other state than that reference.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class DeleteClick extends GlobalDebouncedClickListener {
    public final EditFragment fragment;

    public DeleteClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onDeleteClick();
    }
}
