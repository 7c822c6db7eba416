/*
 * Handles the answer to a notification permission request. It logs the grant flag and dismisses
 * the activity's banners. It then calls onLayoutReady or shows a denial toast, and it returns Unit
 * in both cases.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.widget.Toast;

public final class PermissionResultCallback implements Function1 {
    public final BaseActivity activity;

    public PermissionResultCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        // p0 must be a non-null Boolean; anything else throws on the cast or on unboxing.
        boolean isGranted = ((Boolean) p0).booleanValue();
        JobLogger.check("BaseActivity", "granted:" + isGranted);
        BaseActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "activity");
        BannerNotifier.dismissAllBanners(activity);
        Unit unit = Unit.INSTANCE;
        if (isGranted) {
            activity.onLayoutReady();
        } else {
            // Denial shows a short toast and skips onLayoutReady.
            Toast.makeText(activity, activity.getString(R.string.notification_permission_description), Toast.LENGTH_SHORT).show();
        }
        return unit;
    }
}
