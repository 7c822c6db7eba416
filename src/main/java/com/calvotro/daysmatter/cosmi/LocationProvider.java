/*
 * A LocationManager-based location helper with a single shared instance. The JVM runs the holder's
 * static block once, on first use of INSTANCE, and creates the instance with enabled set to true.
 */
package com.calvotro.daysmatter.cosmi;

import android.location.LocationManager;

public final class LocationProvider extends BaseLocationHelper {
    public LocationManager locationManager;
    public LocationUpdateListener locationListener;

    public static final class SingletonHolder {
        public static final LocationProvider INSTANCE;

        static {
            LocationProvider locationProvider = new LocationProvider();
            locationProvider.enabled = true;
            INSTANCE = locationProvider;
        }
    }
}
