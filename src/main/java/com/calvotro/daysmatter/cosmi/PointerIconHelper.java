/*
 * Returns the platform hand pointer icon for the given context; PointerIcon needs API level 24 or
 * later.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.PointerIcon;

public final class PointerIconHelper {
    public static PointerIcon getHandIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }
}
