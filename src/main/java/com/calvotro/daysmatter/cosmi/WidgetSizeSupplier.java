/*
 * Captures a widget's minimum and maximum size and builds a text description of them only when
 * invoked.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class WidgetSizeSupplier implements Function0<Object> {
    public final int minWidth;

    public final int minHeight;

    public final int maxWidth;

    public final int maxHeight;

    public WidgetSizeSupplier(int minWidth, int minHeight, int maxWidth, int maxHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final Object invoke() {
        // For example, (100, 50, 200, 120) gives "getRemoteViews minWidth 100 minHeight 50
        // maxWidth 200 maxHeight 120".
        return "getRemoteViews minWidth " + minWidth + " minHeight " + minHeight +
                " maxWidth " + maxWidth + " maxHeight " + maxHeight;
    }
}
