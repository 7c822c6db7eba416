package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.res.Resources;

/** dp to px with the system density, and the screen's dots per inch. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /** The screen density in dots per inch. */
    public static int setDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
