/*
 * Two small platform helpers: one fetches the UserManager system service by class and returns it
 * as an Object, and the other anchors layer 0 of a LayerDrawable to the bottom.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.Gravity;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.UserManager;

public final class SystemServiceUtils {
    /**
     * Uses the class-based getSystemService overload, which was added in API level 23.
     */
    public static Object getUserManager(Context context) {
        return context.getSystemService(UserManager.class);
    }

    public static void setBottomLayerGravity(LayerDrawable layerDrawable) {
        // Only layer 0 is anchored.
        layerDrawable.setLayerGravity(0, Gravity.BOTTOM);
    }
}
