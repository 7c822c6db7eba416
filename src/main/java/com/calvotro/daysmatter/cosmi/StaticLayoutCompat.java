/*
 * Forwards a maximum line count to a StaticLayout.Builder through one static call.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.StaticLayout;

public final class StaticLayoutCompat {
    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }
}
