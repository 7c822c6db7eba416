/*
 * Click handler shared by two screens and picked by kind. Kind 0 forwards the click to the
 * category page's bottom view holder; any other kind clears the saved locations of a
 * LocationActivity and reloads its list.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.View;

import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryPageBottomItem;
import com.calvotro.daysmatter.cosmi.ui.activity.LocationActivity;

public final class BottomClickListener implements View.OnClickListener {
    public BottomClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = target;
        switch (i) {
            case 0:
                CategoryPageBottomItem.BottomViewHolder.onArchiveHideClick((CategoryPageBottomItem.BottomViewHolder) obj, view);
                return;
            default:
                LocationActivity locationActivity = (LocationActivity) obj;
                int i3 = LocationActivity.DEFAULT_INDEX;
                locationActivity.getClass();
                // Storing null for PREFERENCE_LOCATIONS removes the key; apply writes to disk in
                // the background but updates the in-memory preferences at once, before the list is
                // reloaded below.
                locationActivity.getApplicationContext().getSharedPreferences("pnlocation", Context.MODE_PRIVATE)
                .edit()
                .putStringSet("PREFERENCE_LOCATIONS", null)
                .apply();
                locationActivity.adapter.items = locationActivity.getLocationItems();
                locationActivity.adapter.notifyDataSetChanged();
                return;
        }
    }
}
