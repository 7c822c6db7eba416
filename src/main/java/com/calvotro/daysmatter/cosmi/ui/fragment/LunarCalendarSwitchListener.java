/*
 * Checked-change listener that calls onIsLunarCalendarSwitchClick on the held EditFragment,
 * ignoring which button changed and whether it is now checked.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.widget.CompoundButton;

public final class LunarCalendarSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final EditFragment fragment;

    public LunarCalendarSwitchListener(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        fragment.onIsLunarCalendarSwitchClick();
    }
}
