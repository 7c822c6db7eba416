/*
 * Calls onIsOnTopSwitchClick on the stored EditFragment for every checked-state change, without
 * passing along either the button or the new checked value.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.widget.CompoundButton;

public final class OnTopSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final EditFragment fragment;

    public OnTopSwitchListener(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        fragment.onIsOnTopSwitchClick();
    }
}
