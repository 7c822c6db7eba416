/*
 * Click listener that hands the no-argument onClick hook of GlobalDebouncedClickListener to
 * onItemColorClicked on the EditFragment passed in.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class ItemColorClick extends GlobalDebouncedClickListener {
    public final EditFragment fragment;

    public ItemColorClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onItemColorClicked();
    }
}
