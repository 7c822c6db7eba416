/*
 * Sends clicks from GlobalDebouncedClickListener's no-argument onClick hook to onIsEndDate on the
 * EditFragment stored at construction time.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class IsEndDateClick extends GlobalDebouncedClickListener {
    public final EditFragment fragment;

    public IsEndDateClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onIsEndDate();
    }
}
