package com.calvotro.daysmatter.cosmi;

import android.widget.CompoundButton;

public final class PreferenceLockListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingListAdapter owner;

    public PreferenceLockListener(SettingListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        owner.preferences.edit().putBoolean("PreferenceLockWidgetEnabled", isChecked).apply();
        // The widgets are drawn again at once, locked or showing their events.
        DateEventHelper.refreshAllWidgets(owner.context);
    }
}
