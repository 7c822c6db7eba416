/*
 * Sends a click, once the GlobalDebouncedClickListener base calls onDebouncedClick, to
 * openDateFromPicker on the DateCalculateFragment given at construction.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

public final class FromDatePickerClickListener extends GlobalDebouncedClickListener {
    public final DateCalculateFragment fragment;

    public FromDatePickerClickListener(DateCalculateFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onDebouncedClick() {
        fragment.openDateFromPicker();
    }
}
