package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.DebouncedClickListener2;

/**
 * Routes taps on the yesterday row to the fragment through the base class's doClick hook.
 */
final class AlarmYesterdayClickListener extends DebouncedClickListener2 {
    private final AlarmSettingDialogFragment fragment;

    AlarmYesterdayClickListener(AlarmSettingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick() {
        this.fragment.onIsAlarmYesterdayClick();
    }
}
