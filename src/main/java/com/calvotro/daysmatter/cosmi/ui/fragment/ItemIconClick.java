/*
 * Routes the no-argument onClick hook of GlobalDebouncedClickListener to onItemIconClicked on the
 * EditFragment reference fixed at construction.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class ItemIconClick extends GlobalDebouncedClickListener {
    public final EditFragment fragment;

    public ItemIconClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onItemIconClicked();
    }
}
