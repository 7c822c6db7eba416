package com.calvotro.daysmatter.cosmi;

import android.widget.CompoundButton;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

/**
 * Switch listener for an {@code EditFragment} option (kind 0) and the app lock setting (other kinds).
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {

    /** Selects which action runs. */
    public final int kind;
    public final Object target;

    /**
     * Kind 0 needs an EditFragment target and any other kind a SettingListAdapter. A mismatch
     * throws ClassCastException on the first toggle.
     */
    public CheckedChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                ((EditFragment) target).precise = isChecked;
                break;
            default:
                ((SettingListAdapter) target).preferences.edit().putBoolean("PreferenceLockEnabled", isChecked).apply();
                break;
        }
    }
}
