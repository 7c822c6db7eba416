/*
 * Loads the SDK through SdkLoader with a fixed version string at most once per process. The static
 * flag is set only after loading returns, so a load that throws can be tried again.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import java.io.File;

public final class SentryInitializer {
    private static final String separator = File.separator;
    private static final String pathSeparator = File.pathSeparator;
    public static boolean initialized = false;

    public static synchronized void initialize(Context context) {
        synchronized (SentryInitializer.class) {
            if (initialized) {
                return;
            }
            new SdkLoader().load(context, "10.19.0");
            initialized = true;
        }
    }
}
