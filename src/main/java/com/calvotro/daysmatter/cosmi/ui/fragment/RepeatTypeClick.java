package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.DebouncedClickListener2;

/**
 * Forwards a repeat row click to EditFragment.onRepeatTypeClick; the fragment reference never
 * changes.
 */
public final class RepeatTypeClick extends DebouncedClickListener2 {
    public final EditFragment fragment;

    public RepeatTypeClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onRepeatTypeClick();
    }
}
