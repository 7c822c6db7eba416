/*
 * Reads the app's own package info through the package manager and returns null if the lookup
 * throws. Also provides a helper that logs a tag and a message, then builds a WearKitException
 * with the given code.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.hihonor.mcs.fitness.wear.service.WearKitException;
import com.hihonor.mcs.fitness.wear.utils.LogUtil;

public final class PackageInfoProvider implements io.sentry.android.core.util.OooO00o.OooO00o_2 {
    /**
     * The exception is returned, not thrown; logging happens before it is built.
     */
    public static WearKitException createWearKitException(int i, String str, String str2) {
        LogUtil.b(str, str2);
        return new WearKitException(i);
    }

    @Override
    public Object OooO00o(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageInfoFlags.get());
        } catch (Throwable unused) {
            // Failures are ignored; null is returned instead.
        }
        return packageInfo;
    }
}
