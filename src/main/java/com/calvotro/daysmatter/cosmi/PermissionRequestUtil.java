/*
 * Static pass-throughs to the AndroidX compat permission helpers, which handle the differences
 * between SDK levels; the private constructor keeps the class from being instantiated.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime permission checks and requests (ActivityCompat / ContextCompat). */
public final class PermissionRequestUtil {
    private PermissionRequestUtil() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED. */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The answer arrives later through the activity's onRequestPermissionsResult, under the
        // same requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Returns true after an earlier denial that did not block further prompts.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
