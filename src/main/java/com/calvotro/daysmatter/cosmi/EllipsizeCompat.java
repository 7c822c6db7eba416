/*
 * Static helper that passes a truncation mode to a StaticLayout.Builder, choosing where text that
 * overflows the layout is cut and marked with an ellipsis.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.StaticLayout;
import android.text.TextUtils;

public final class EllipsizeCompat {
    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }
}
