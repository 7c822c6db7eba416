/*
 * Forwards clicks from GlobalDebouncedClickListener's no-argument onClick hook to
 * onRepeatTypeClick on the EditFragment given at construction.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class RepeatTypeClick extends GlobalDebouncedClickListener {
    public final EditFragment fragment;

    public RepeatTypeClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onRepeatTypeClick();
    }
}
