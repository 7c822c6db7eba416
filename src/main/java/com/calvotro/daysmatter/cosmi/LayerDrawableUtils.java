/*
 * Appends a drawable as a new top layer of a LayerDrawable through LayerDrawable.addLayer, which
 * needs API level 23 or later.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class LayerDrawableUtils {
    public static void addDrawableLayer(LayerDrawable layerDrawable, Drawable drawable) {
        layerDrawable.addLayer(drawable);
    }
}
