/*
 * Creates a WindowInsets.Builder seeded with the values of existing insets, so a caller can change
 * some of them and build new insets.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.WindowInsets;

public final class InsetsBuilderHelper {
    public static WindowInsets.Builder newInsetsBuilder(WindowInsets existing) {
        return new WindowInsets.Builder(existing);
    }
}
