package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.LocationActivity;

/**
 * Keeps the activity as a AddressNameCallback; that interface declares no methods.
 */
public final class LocationActivityHolder implements BaseLocationHelper.AddressNameCallback {
    public final LocationActivity activity;

    public LocationActivityHolder(LocationActivity activity) {
        this.activity = activity;
    }
}
