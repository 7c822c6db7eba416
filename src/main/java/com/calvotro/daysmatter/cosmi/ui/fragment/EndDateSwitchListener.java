/*
 * Checked-change listener that calls onIsEndDateSwitchClick on the held EditFragment and drops
 * both the button and its new checked value.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.widget.CompoundButton;

public final class EndDateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final EditFragment fragment;

    public EndDateSwitchListener(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        fragment.onIsEndDateSwitchClick();
    }
}
