/*
 * Forwards clicks arriving through GlobalDebouncedClickListener's no-argument onClick hook to
 * onHighLightClick on the EditFragment given at construction.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class HighLightClick extends GlobalDebouncedClickListener {
    public final EditFragment fragment;

    public HighLightClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onHighLightClick();
    }
}
