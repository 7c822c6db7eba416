/*
 * Click listener that passes the no-argument onClick hook of GlobalDebouncedClickListener on to
 * onSaveClick of the held EditFragment.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class SaveClick extends GlobalDebouncedClickListener {
    public final EditFragment fragment;

    public SaveClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onSaveClick();
    }
}
