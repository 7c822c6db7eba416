/*
 * A Runnable that asks for location permission on API 23 and later. It shows a dialog built from
 * the activity's strings and an icon, and a PermissionResultCallback handles the outcome. On older
 * versions permissions are granted at install, so it calls onLayoutReady on the activity directly.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.BitmapFactory;
import android.os.Build;

import com.calvotro.daysmatter.cosmi.ui.activity.LocationActivity;

public final class LocationPermissionRequester implements Runnable {
    public final LocationActivity activity;

    public LocationPermissionRequester(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= 23) {
            LocationActivity locationActivity = this.activity;
            JobLogger.check("BaseActivity", "requestLocation");
            // Four string resources and one decoded bitmap go into the config. The two remaining
            // arguments are null.
            PermissionRequestConfig permissionRequestConfig = new PermissionRequestConfig(null, locationActivity.getString(2131886622), locationActivity.getString(2131886621), BitmapFactory.decodeResource(locationActivity.getResources(), 2131231369), null, locationActivity.getString(2131886620), locationActivity.getString(2131886619));
            PermissionResultCallback permissionResultCallback = new PermissionResultCallback(locationActivity);
            // BitmapFactory.decodeResource returns null when it can't decode, so the icon is taken
            // from the cs_ic_location drawable instead.
            if (permissionRequestConfig.dialogIcon == null) {
                permissionRequestConfig.dialogIcon = BitmapFactory.decodeResource(locationActivity.getResources(), com.calvotro.clover_app.R.drawable.cs_ic_location);
            }
            // Requests coarse and fine location together, so the user is asked for both in one
            // dialog.
            PermissionHelperKt.requestWithDialog(locationActivity, permissionRequestConfig, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, permissionResultCallback);
            return;
        }
        // Below API 23 there is no runtime request, so the flow goes straight on to onLayoutReady.
        this.activity.onLayoutReady();
    }
}
