/*
 * Static factory that returns a new, empty WindowInsets.Builder on each call.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.WindowInsets;

public final class WindowInsetsBuilders {
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }
}
