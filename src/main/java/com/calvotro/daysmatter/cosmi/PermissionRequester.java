/*
 * Asks the given Activity to request the listed runtime permissions, always passing request code
 * 0.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;

public final class PermissionRequester {

    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 0);
    }
}
