/*
 * Click listener that hands clicks, via the no-argument onClick hook of
 * GlobalDebouncedClickListener, to onAdvancedSettingsClick on the EditFragment it was built with.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class AdvancedSettingsClick extends GlobalDebouncedClickListener {
    public final EditFragment fragment;

    public AdvancedSettingsClick(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick() {
        fragment.onAdvancedSettingsClick();
    }
}
