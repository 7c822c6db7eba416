/*
 * Holds an Android PointerIcon in a final field. The nested PointerIconApi groups static helpers
 * that pass their arguments straight to PointerIcon.create, getSystemIcon and load, and return the
 * platform icon unwrapped.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.PointerIcon;

public final class PointerIconCompat {
    public final PointerIcon icon;

    public PointerIconCompat(PointerIcon icon) {
        this.icon = icon;
    }

    public static final class PointerIconApi {
        public static PointerIcon create(Bitmap bitmap, float hotSpotX, float hotSpotY) {
            return PointerIcon.create(bitmap, hotSpotX, hotSpotY);
        }

        public static PointerIcon getSystemIcon(Context context, int type) {
            return PointerIcon.getSystemIcon(context, type);
        }

        public static PointerIcon load(Resources resources, int id) {
            return PointerIcon.load(resources, id);
        }
    }
}
