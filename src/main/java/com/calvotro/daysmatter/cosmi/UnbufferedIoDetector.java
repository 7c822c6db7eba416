/*
 * Adds unbuffered-I/O detection to a caller's StrictMode thread-policy builder; the call needs API
 * level 26.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.StrictMode;

public final class UnbufferedIoDetector {
    public static void applyUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
