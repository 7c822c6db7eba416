/*
 * Turns a click delivered to doClick by GlobalDebouncedClickListener into a call to the fragment's
 * onItemTodayTimeClick, and keeps the fragment for its whole lifetime.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.GlobalDebouncedClickListener;

final class TodayTimeClickListener extends GlobalDebouncedClickListener {
    private final AlarmSettingDialogFragment fragment;

    TodayTimeClickListener(AlarmSettingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick() {
        this.fragment.onItemTodayTimeClick();
    }
}
