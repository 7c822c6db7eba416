/*
 * Provides a scheduled executor from ExecutorsRegistrar.OooO00o, the app's own PackageInfo read
 * through a Context, and a helper that concatenates a prefix with a value.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class PackageInfoProvider2 implements ComponentRegistrar2, io.sentry.android.core.util.OooO00o.OooO00o_2 {
    /**
     * Puts prefix before value despite the parameter order; for example, value 5 with prefix v
     * gives v5.
     */
    public static String concat(Object value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    @Override // com.calvotro.daysmatter.cosmi.ComponentRegistrar2
    public Object intercept(ComponentContainer container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.OooO00o.get();
    }

    @Override // io.sentry.android.core.util.OooO00o.OooO00o_2
    public Object OooO00o(Context context) {
        PackageInfo packageInfo = null;
        try {
            // A flags value of 0 asks for no extra sections; any failure leaves packageInfo null,
            // and null is returned.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable th) {
        }
        return packageInfo;
    }
}
