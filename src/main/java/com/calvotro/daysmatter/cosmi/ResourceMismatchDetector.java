/*
 * Adds resource-mismatch detection to a caller's StrictMode thread-policy builder; the call needs
 * API level 23.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.StrictMode;

public final class ResourceMismatchDetector {
    public static void applyResourceMismatchDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectResourceMismatches();
    }
}
