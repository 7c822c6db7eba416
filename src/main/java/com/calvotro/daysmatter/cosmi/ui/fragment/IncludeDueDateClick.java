/*
 * Click listener whose no-argument onClick hook calls onIncludeDueDateClick on the EditFragment
 * captured by the constructor, and keeps no other state.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class IncludeDueDateClick extends GlobalDebouncedClickListener {
    public final EditFragment fragment;

    public IncludeDueDateClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onIncludeDueDateClick();
    }
}
