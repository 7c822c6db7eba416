/*
 * Switch listener that stores the fingerprint-enabled preference each time the switch toggles,
 * using the owning EditLockFragment's context.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.CompoundButton;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditLockFragment;

public final class FingerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final EditLockFragment owner;

    public FingerSwitchListener(EditLockFragment editLockFragment) {
        this.owner = editLockFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The context is read from the fragment when the switch toggles, not captured when the
        // listener is built.
        CSPreferenceStore.setFingerprintEnabled(this.owner.getContext(), isChecked);
    }
}
