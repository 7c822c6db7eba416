/*
 * Listens for location updates for the shared LocationProvider. On the first non-null fix, it
 * hands a ReverseGeocodeTask to the executor and unregisters itself from the provider's
 * LocationManager. So at most one fix is geocoded per registration, and the provider and status
 * callbacks do nothing.
 */
package com.calvotro.daysmatter.cosmi;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.calvotro.clover_common.CSThreadpoolExecutorHelper;

public final class LocationUpdateListener implements LocationListener {
    public final LocationProvider locator;

    public LocationUpdateListener() {
        this.locator = LocationProvider.SingletonHolder.INSTANCE;
    }

    @Override
    public final void onProviderDisabled(String str) {
    }

    @Override
    public final void onProviderEnabled(String str) {
    }

    @Override
    public final void onStatusChanged(String str, int i, Bundle bundle) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        if (location != null) {
            LocationProvider locationProvider = this.locator;
            location.toString();
            // Latitude is passed before longitude, matching ReverseGeocodeTask's constructor.
            // Geocoding is handed to CSThreadpoolExecutorHelper instead of running in this
            // callback.
            CSThreadpoolExecutorHelper.getInstance().execute(new ReverseGeocodeTask(locationProvider, location.getLatitude(), location.getLongitude()));
            // The provider's locationManager must already be set here. After this call, further
            // fixes need a new requestLocationUpdates registration.
            locationProvider.locationManager.removeUpdates(this);
        }
    }
}
