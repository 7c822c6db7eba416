package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.DebouncedClickListener2;

/**
 * Forwards an end date switch row click to EditFragment.onIsEndDate, which is separate from the
 * switch listener.
 */
public final class IsEndDateClick extends DebouncedClickListener2 {
    public final EditFragment fragment;

    public IsEndDateClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onIsEndDate();
    }
}
