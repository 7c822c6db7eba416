/*
 * Rebuilds the trash list: it reads every trashed date model from the activity's Realm, converts
 * them to selectable card items, and gives that one list to both the activity and its adapter
 * before redrawing.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import com.calvotro.daysmatter.cosmi.DateEventHelper;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;

public final class LoadTrashRunnable implements Runnable {

    public final TrashClickListener clickListener;
    public LoadTrashRunnable(TrashClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public final void run() {
        clickListener.activity.selectableItems = DateEventHelper.toSelectableItems(
                clickListener.activity,
                RealmDateContentModel.getAllTrashModels(
                        clickListener.activity.getRealm()));
        // The adapter and the activity now share one list instance, so in-place edits such as
        // clear() in the delete dialog show up on the next notify.
        clickListener.activity.adapter.items =
                clickListener.activity.selectableItems;
        clickListener.activity.adapter.notifyDataSetChanged();
    }
}
