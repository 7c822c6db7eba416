/*
 * Opens DetailActivity for the tapped row of a MilestoneActivity's item list, using the adapter
 * position as the list index.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.AdapterView;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.MilestoneActivity;

import java.util.List;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final MilestoneActivity activity;

    public ListItemClickListener(MilestoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        List list = this.activity.items;
        // If the activity's items list is null, the tap is ignored. A position outside the list
        // makes get throw IndexOutOfBoundsException.
        if (list != null) {
            Object obj = list.get(position);
            DetailActivity.startWithItem((DateCardItem) obj, this.activity);
        }
    }
}
