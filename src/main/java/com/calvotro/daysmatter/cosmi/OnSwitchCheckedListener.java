/*
 * Switch listener that saves each change of the checked state as the fingerprint setting, using
 * the context of the owning settings adapter.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.CompoundButton;

public final class OnSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingListAdapter owner;

    public OnSwitchCheckedListener(SettingListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new state is written on every toggle, with no confirmation step.
        CSPreferenceStore.setFingerprintEnabled(this.owner.context, isChecked);
    }
}
