/*
 * Forwards item taps on a PickerListView to its setPosition, shifting the tapped index back by
 * two.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.AdapterView;

import com.calvotro.daysmatter.cosmi.ui.views.PickerListView;

public final class PickerItemClickListener implements AdapterView.OnItemClickListener {
    public final PickerListView pickerView;

    public PickerItemClickListener(PickerListView view) {
        this.pickerView = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // A tap on row 2 selects position 0, and rows 0 and 1 pass negative positions.
        pickerView.setPosition(i - 2);
    }
}
