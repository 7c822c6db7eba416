/*
 * Wraps a Context to look up package info and to decide whether the current binder caller is an
 * instant app.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class PackageHelper {
    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    @ResultIgnorabilityUnspecified
    public final PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context context = this.context;
        // A caller sharing this process's uid is judged by checking this app itself through
        // SerializationUtils.isInstantApp2.
        if (callingUid == myUid) {
            return SerializationUtils.isInstantApp2(context);
        }
        // PackageManager.isInstantApp(String) exists from API 26; below that any other caller
        // counts as not instant, as does a uid with no package name.
        if (Build.VERSION.SDK_INT >= 26) {
            final String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid == null) {
                return false;
            }
            return context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }
}
