/*
 * Routes clicks received through GlobalDebouncedClickListener's no-argument onClick to
 * onDueDateClick on the EditFragment captured at construction.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class DueDateClick extends GlobalDebouncedClickListener {
    public final EditFragment fragment;

    public DueDateClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onDueDateClick();
    }
}
