/*
 * Forwards checked-state changes of the today alarm switch to the fragment's
 * onIsAlarmTodayChanged. The handler receives neither the button nor the new value, so it has to
 * read the switch state itself.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.widget.CompoundButton;

final class AlarmTodayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final AlarmSettingDialogFragment fragment;

    AlarmTodayCheckedListener(AlarmSettingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        this.fragment.onIsAlarmTodayChanged();
    }
}
