/*
 * Bundles stateless static helpers with two interface methods: an int-to-network-name table, a
 * logger that builds a WearKitException, string concatenation shortcuts, a scheduled executor from
 * ExecutorsRegistrar.OooO0O0, and a lookup of the app's own ApplicationInfo. The ApplicationInfo
 * lookup swallows every failure and returns null.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.hihonor.mcs.fitness.wear.p2p.P2pClientImpl;
import com.hihonor.mcs.fitness.wear.service.WearKitException;
import com.hihonor.mcs.fitness.wear.utils.LogUtil;

import java.util.concurrent.ScheduledExecutorService;

public final class ApplicationInfoProvider implements ComponentRegistrar2, io.sentry.android.core.util.OooO00o.OooO00o_2 {
    /**
     * Maps codes 1 to 16 onto network labels, with several codes sharing one; for example 5, 6 and
     * 7 all give telecom3G. Any other code reaches throw null, which raises a
     * NullPointerException.
     */
    public static String FIELD_STRING_CONCAT(int i) {
        switch (i) {
            case 1:
                return "WIFI";
            case 2:
                return "unicom2G";
            case 3:
                return "mobile2G";
            case 4:
                return "telecom2G";
            case 5:
                return "telecom3G";
            case 6:
                return "telecom3G";
            case 7:
                return "telecom3G";
            case 8:
                return "unicom3G";
            case 9:
                return "unicom3G";
            case 10:
                return "LTE";
            case 11:
                return "IDEN";
            case 12:
                return "HSUPA";
            case 13:
                return "HSPA";
            case 14:
                return "HSPAP";
            case 15:
                return "5G";
            case 16:
                return "none";
            default:
                throw null;
        }
    }

    /**
     * Passes P2pClientImpl.b() and str to LogUtil.b, then returns rather than throws a
     * WearKitException carrying code i, so the caller decides whether to throw it.
     */
    public static WearKitException MESSAGE_TYPE_ATTR(int i, String str) {
        LogUtil.b(P2pClientImpl.b(), str);
        return new WearKitException(i);
    }

    /**
     * Returns the builder instead of a String so callers can keep appending; for example, the
     * arguments a, b, c, d, e yield a builder holding abcde.
     */
    public static StringBuilder concat(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static String concat(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    @Override // com.calvotro.daysmatter.cosmi.ComponentRegistrar2
    public Object intercept(ComponentContainer container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.OooO0O0.get();
    }

    @Override // io.sentry.android.core.util.OooO00o.OooO00o_2
    public Object OooO00o(Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            // PackageFlags supplies the lookup flags; if the lookup throws, applicationInfo stays
            // null and null is returned.
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageFlags.getApplicationInfoFlags());
        } catch (Throwable th) {
        }
        return applicationInfo;
    }
}
