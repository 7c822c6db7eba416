/*
 * Sets the height in pixels of layer 0 of a LayerDrawable; the other layers keep their own
 * heights.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.drawable.LayerDrawable;

public final class LayerHeightUtils {
    public static void setLayerHeight(LayerDrawable drawable, int height) {
        drawable.setLayerHeight(0, height);
    }
}
