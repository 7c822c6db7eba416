/*
 * Static helpers for Android runtime permissions. Each checkPermission overload requests one
 * permission when it is not yet granted, first showing an optional short toast as a rationale.
 * shouldCheckPermissionWithTimeLimit limits how often a caller asks by keeping the last check time
 * for each key in private SharedPreferences.
 */
package com.calvotro.clover_common;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.Toast;

import com.calvotro.daysmatter.cosmi.PermissionRequestUtil;
import androidx.core.content.ContextCompat;

public class CSPermissionHelper {
    private static String PREFERENCES_NAME_PERMISSION = "PREFERENCES_NAME_PERMISSION";


    /**
     * Returns true only when a request was sent; below API 23, or when the permission is already
     * granted (0), it returns false without asking.
     */
    public static boolean checkPermission(Activity activity, String permission, String rationale, int requestCode) {
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(activity, permission) == 0) {
            return false;
        }
        if (PermissionRequestUtil.shouldShowRationale(activity, permission) && rationale != null) {
            Toast.makeText(activity, rationale, Toast.LENGTH_SHORT).show();
        }
        PermissionRequestUtil.requestPermissions(activity, new String[]{permission}, requestCode);
        return true;
    }

    public static boolean shouldCheckPermissionWithTimeLimit(Context context, String key, long intervalSeconds) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME_PERMISSION, Context.MODE_PRIVATE);
        long lastCheckTime = sharedPreferences.getLong(key, 0);
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with an interval of 3600 s and a last check at T, a call at T+1800 s returns
        // false, and a call at T+4000 s returns true and stores the new time. An absent key reads
        // as 0, so the first call returns true.
        if (intervalSeconds * 1000 + lastCheckTime >= currentTimeMillis) {
            return false;
        }
        sharedPreferences.edit().putLong(key, currentTimeMillis).apply();
        return true;
    }

    public static boolean checkPermission(Activity activity, Fragment fragment, String permission, String rationale, int requestCode) {
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(activity, permission) == 0) {
            return false;
        }
        if (PermissionRequestUtil.shouldShowRationale(activity, permission) && rationale != null) {
            Toast.makeText(activity, rationale, Toast.LENGTH_SHORT).show();
        }
        // The request goes through the fragment so that the result reaches it, while the rationale
        // check still uses the activity.
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return true;
    }
}
