/*
 * Serves three unrelated lookups through interface methods: a scheduled executor taken from
 * ExecutorsRegistrar.OooO0OO, a UUID from CosmiUtils.generateUuid, and the app's display label
 * read from a Context. The label lookup tries the label string resource first, then the raw
 * nonLocalizedLabel, then the PackageManager label, and turns any failure into null.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class AppLabelProvider implements ComponentRegistrar2, io.sentry.android.core.util.OooO00o.OooO00o_2, io.sentry.util.OooOO0.OooO00o {
    @Override // com.calvotro.daysmatter.cosmi.ComponentRegistrar2
    public Object intercept(ComponentContainer container) {
        return (ScheduledExecutorService) ExecutorsRegistrar.OooO0OO.get();
    }

    @Override // io.sentry.util.OooOO0.OooO00o
    public Object OooO0OO() {
        return CosmiUtils.generateUuid();
    }

    @Override // io.sentry.android.core.util.OooO00o.OooO00o_2
    public Object OooO00o(Context context) {
        String label = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // A labelRes of 0 means no string resource is set, so the label has to come from the
            // plain manifest text or from PackageManager.
            if (applicationInfo.labelRes == 0) {
                CharSequence nonLocalizedLabel = applicationInfo.nonLocalizedLabel;
                if (nonLocalizedLabel != null) {
                    label = nonLocalizedLabel.toString();
                } else {
                    label = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
                }
            } else {
                label = context.getString(applicationInfo.labelRes);
            }
            return label;
        } catch (Throwable th) {
            return null;
        }
    }
}
