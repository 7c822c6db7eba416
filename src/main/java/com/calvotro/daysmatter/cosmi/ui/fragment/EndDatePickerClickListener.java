/*
 * Sends a click, once the GlobalDebouncedClickListener base calls onDebouncedClick, to
 * openDateEndPicker on the DateCalculateFragment given at construction.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class EndDatePickerClickListener extends GlobalDebouncedClickListener {
    public final DateCalculateFragment fragment;

    public EndDatePickerClickListener(DateCalculateFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onDebouncedClick() {
        fragment.openDateEndPicker();
    }
}
