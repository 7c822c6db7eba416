package com.calvotro.daysmatter.cosmi;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

/**
 * Click listener for the {@code EditFragment} lock button (kind 0) or for toggling a switch (other kinds).
 */
public final class EditLockOrSwitchToggleClickListener implements View.OnClickListener {

    /** Selects which action runs. */
    public final int kind;
    public final Object target;

    /**
     * Kind 0 needs an EditFragment target and any other kind a SwitchCompat.
     */
    public EditLockOrSwitchToggleClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((EditFragment) target).handleLockClick();
                break;
            default:
                SwitchCompat switchCompat = (SwitchCompat) target;
                // Toggling through setChecked fires the switch's own change listener, so clicking
                // the row acts like tapping the switch.
                switchCompat.setChecked(!switchCompat.isChecked());
                break;
        }
    }
}
