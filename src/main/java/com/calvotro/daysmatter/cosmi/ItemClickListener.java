package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.AdapterView;

import com.calvotro.daysmatter.cosmi.ui.activity.TrashActivity;

/**
 * A tap on a trash row picks or unpicks it while the trash is in selection mode.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final TrashActivity activity;

    public ItemClickListener(TrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.toggle(position);
    }
}
