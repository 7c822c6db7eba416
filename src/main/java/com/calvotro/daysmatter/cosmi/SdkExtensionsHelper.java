/*
 * Reads the SdkExtensions version reported for one fixed extension ID.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.ext.SdkExtensions;

public final class SdkExtensionsHelper {
    public static int getExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
