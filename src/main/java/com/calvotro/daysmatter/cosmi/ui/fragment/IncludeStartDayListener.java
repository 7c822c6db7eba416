/*
 * Passes every checked-state change of the bound button to
 * DateCalculateFragment.checkIncludeStartDay. Only the new state is forwarded, not which button
 * changed.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.widget.CompoundButton;

public final class IncludeStartDayListener implements CompoundButton.OnCheckedChangeListener {
    public final DateCalculateFragment fragment;

    public IncludeStartDayListener(DateCalculateFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.checkIncludeStartDay(isChecked);
    }
}
