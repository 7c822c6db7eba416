package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.widget.PopupWindow;

import com.calvotro.daysmatter.cosmi.DateEventHelper;
import com.calvotro.daysmatter.cosmi.RepeatListAdapter;
import com.calvotro.daysmatter.cosmi.ui.views.PickerListView;

/**
 * When the repeat popup closes, the editor takes the interval from the time list and the repeat
 * type from the period list (each list has two blank rows before its first entry), and shows the
 * new repeat summary.
 */
public final class RepeatDismissListener implements PopupWindow.OnDismissListener {
    public final EditFragment fragment;
    public final RepeatListAdapter timeAdapter;
    public final PickerListView timePicker;
    public final RepeatListAdapter durationAdapter;
    public final PickerListView durationPicker;

    public RepeatDismissListener(EditFragment fragment, RepeatListAdapter timeAdapter, PickerListView timePicker,
                                 RepeatListAdapter durationAdapter, PickerListView durationPicker) {
        this.fragment = fragment;
        this.timeAdapter = timeAdapter;
        this.timePicker = timePicker;
        this.durationAdapter = durationAdapter;
        this.durationPicker = durationPicker;
    }

    @Override
    public void onDismiss() {
        fragment.repeatInterval = timeAdapter.repeats.get(timePicker.getCurrentPos() + 2).getValue();
        fragment.repeatType = durationAdapter.repeats.get(durationPicker.getCurrentPos() + 2).getValue();
        if (fragment.getContext() != null) {
            fragment.mSummaryRepeat.setText(DateEventHelper.getRepeatText(fragment.repeatType, fragment.repeatInterval, fragment.getContext()));
        }
    }
}
