/*
 * Position listener that keeps the picker's current position in line with whether the reported
 * position is 0.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.views.PickerListView;

public final class RepeatPosChangeListener implements PickerListView.OnPositionChangeListener {
    public final PickerListView picker;

    public RepeatPosChangeListener(PickerListView pickerListView) {
        this.picker = pickerListView;
    }

    @Override
    public final void onPositionChanged(int i) {
        PickerListView pickerListView = this.picker;
        // Reporting 0 forces position 0. Reporting 4 while the current position is 0 moves it to
        // 1; while it is 3, nothing changes.
        if (i == 0) {
            if (pickerListView.getCurrentPos() != 0) {
                pickerListView.setPosition(0);
            }
        } else if (pickerListView.getCurrentPos() == 0) {
            pickerListView.setPosition(1);
        }
    }
}
