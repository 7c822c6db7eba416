/*
 * Switch listener that saves whether the lock also covers widgets, then refreshes all widgets so
 * they redraw with the new setting.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditLockFragment;

public final class WidgetSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final EditLockFragment owner;

    public WidgetSwitchListener(EditLockFragment editLockFragment) {
        this.owner = editLockFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EditLockFragment editLockFragment = this.owner;
        SharedPreferences.Editor edit = editLockFragment.preferences.edit();
        edit.putBoolean("PreferenceLockWidgetEnabled", isChecked);
        // commit() writes synchronously, so the flag is on disk before the widget refresh runs.
        edit.commit();
        DateEventHelper.refreshAllWidgets(editLockFragment.getContext());
    }
}
