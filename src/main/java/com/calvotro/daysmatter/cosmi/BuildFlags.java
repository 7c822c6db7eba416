/*
 * Fixes three flags at class load: the first two are always true, and the third holds when the SDK
 * level is at least 28.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Build;

public final class BuildFlags {
    public static final boolean ENABLED_A;
    public static final boolean ENABLED_B;
    public static final boolean IS_P_OR_LATER;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        ENABLED_A = true;
        ENABLED_B = true;
        IS_P_OR_LATER = sdkInt >= 28;
    }
}
