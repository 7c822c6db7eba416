package com.calvotro.daysmatter.cosmi;

import android.widget.CompoundButton;

/**
 * The privacy-mode switch of the settings list: stores its state under the key that the row reads
 * it back from.
 */
public final class PrivacySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingListAdapter owner;

    public PrivacySwitchListener(SettingListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.preferences.edit().putBoolean(owner.context.getString(2131886641), isChecked).apply();
    }
}
