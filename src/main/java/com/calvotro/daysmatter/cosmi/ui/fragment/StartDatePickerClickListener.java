/*
 * Sends a click, once the GlobalDebouncedClickListener base calls onDebouncedClick, to
 * openDateStartPicker on the DateCalculateFragment given at construction.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class StartDatePickerClickListener extends GlobalDebouncedClickListener {
    public final DateCalculateFragment fragment;

    public StartDatePickerClickListener(DateCalculateFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onDebouncedClick() {
        fragment.openDateStartPicker();
    }
}
