/*
 * Holds shared location state: a context, an enabled flag and the callback slot that
 * ReverseGeocodeTask checks before posting a name.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.os.Build;

public abstract class BaseLocationHelper {
    public Context context;
    public boolean enabled;
    public AddressNameCallback callback;

    /**
     * Before Android M, permissions are granted at install time. From M on, either fine or coarse
     * location is enough, and 0 is PackageManager.PERMISSION_GRANTED.
     */
    public final boolean hasLocationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (ContextHelper.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            return true;
        }
        return ContextHelper.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }

    public interface AddressNameCallback {
    }
}
