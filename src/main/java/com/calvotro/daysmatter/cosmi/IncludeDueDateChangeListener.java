/*
 * Switch listener that copies the checked state into the EditFragment's includeDueDate field, with
 * no saving or screen refresh of its own.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.CompoundButton;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

public final class IncludeDueDateChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final EditFragment fragment;

    public IncludeDueDateChangeListener(EditFragment editFragment) {
        this.fragment = editFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.includeDueDate = isChecked;
    }
}
