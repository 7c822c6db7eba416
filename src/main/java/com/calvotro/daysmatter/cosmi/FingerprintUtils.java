/*
 * Asks the given PackageManager whether the device reports the fingerprint hardware system
 * feature.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.pm.PackageManager;

public final class FingerprintUtils {
    public static boolean hasFingerprintFeature(PackageManager packageManager) {
        return packageManager.hasSystemFeature("android.hardware.fingerprint");
    }
}
