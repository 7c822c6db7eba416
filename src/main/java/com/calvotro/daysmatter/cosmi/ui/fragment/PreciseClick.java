/*
 * Click listener whose no-argument onClick hook calls onPreciseClick on the EditFragment that was
 * supplied to its constructor.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class PreciseClick extends GlobalDebouncedClickListener {
    public final EditFragment fragment;

    public PreciseClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onPreciseClick();
    }
}
