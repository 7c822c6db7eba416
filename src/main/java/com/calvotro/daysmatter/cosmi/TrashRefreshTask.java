/*
 * Refreshes the trash list by reading every trashed model from the activity's realm, turning them
 * into selectable items, giving that one list to both activity and adapter, and then asking the
 * adapter to redraw.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.ui.activity.TrashActivity;

import java.util.List;

public final class TrashRefreshTask implements Runnable {
    public final TrashActivity activity;

    public TrashRefreshTask(
            TrashActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This is a chained assignment, so activity.selectableItems and the adapter hold the same
        // list object.
        List items = activity.selectableItems = DateEventHelper.toSelectableItems(
                activity,
                RealmDateContentModel.getAllTrashModels(activity.realm)
        );
        activity.adapter.items = items;
        activity.adapter.notifyDataSetChanged();
    }
}
