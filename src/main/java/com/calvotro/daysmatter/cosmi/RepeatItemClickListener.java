/*
 * Item-click listener that moves the picker to the clicked row's position minus two; for example,
 * a click at adapter position 5 selects picker position 3.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.AdapterView;

import com.calvotro.daysmatter.cosmi.ui.views.PickerListView;

public final class RepeatItemClickListener implements AdapterView.OnItemClickListener {
    public final PickerListView picker;

    public RepeatItemClickListener(PickerListView pickerListView) {
        this.picker = pickerListView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int i, long id) {
        this.picker.setPosition(i - 2);
    }
}
