/*
 * Forwards checked-state changes of the yesterday alarm switch to the fragment's
 * onIsAlarmYesterdayChanged. Neither the button nor the new checked value is passed on, so the
 * handler reads the state itself.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.widget.CompoundButton;

final class AlarmYesterdayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final AlarmSettingDialogFragment fragment;

    AlarmYesterdayCheckedListener(AlarmSettingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        this.fragment.onIsAlarmYesterdayChanged();
    }
}
