/*
 * Routes clicks on a location history item to LocationActivity. A close click clears the current
 * location and a location click sets it to the chosen name; both then call saveLocationAndFinish.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.recycler_items.LocationHistoryItem;
import com.calvotro.daysmatter.cosmi.ui.activity.LocationActivity;

public final class LocationHistoryClickListener implements LocationHistoryItem.OnItemClickListener {
    public final LocationActivity activity;

    public LocationHistoryClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCloseClick() {
        LocationActivity locationActivity = this.activity;
        // Assigned before the call, so the field already holds null when saveLocationAndFinish
        // runs.
        locationActivity.currentLocation = null;
        locationActivity.saveLocationAndFinish();
    }

    @Override
    public final void onLocationClick(String str) {
        LocationActivity locationActivity = this.activity;
        // Same order as onCloseClick: the chosen name is stored first, then saveLocationAndFinish
        // runs.
        locationActivity.currentLocation = str;
        locationActivity.saveLocationAndFinish();
    }
}
