/*
 * Copies every check change of the highlight switch into EditFragment.highlight. After the first
 * toggle, that field always matches the switch.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.CompoundButton;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

/**
 * Stores the highlight switch state on the fragment.
 */
public final class HighlightSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final EditFragment fragment;

    public HighlightSwitchListener(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { fragment.highlight = isChecked; }
}
