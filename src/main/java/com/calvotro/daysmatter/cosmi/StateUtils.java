/*
 * Holds shared view state sets and two tinting helpers. One turns a null ColorStateList into a
 * transparent one. The other tests whether a drawable state set is enabled while also focused,
 * pressed or hovered.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

public final class StateUtils {
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] SELECTED_PRESSED_STATE_SET = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE_SET = {android.R.attr.state_selected};
    public static final int[] ENABLED_PRESSED_STATE_SET = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    public static ColorStateList sanitizeColorStateList(ColorStateList colorStateList) {
        if (colorStateList == null) {
            // ColorStateList.valueOf(0) gives color 0, transparent black, for every state; any
            // non-null list is returned as passed.
            return ColorStateList.valueOf(0);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 22 && sdkInt <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0) {
            // The result of this lookup is not used
            Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE_SET, 0));
        }
        return colorStateList;
    }

    /**
     * The order of the array does not matter: {state_enabled, state_pressed} gives true,
     * {state_pressed} alone gives false, and an empty array gives false.
     */
    public static boolean isEnabledAndActive(int[] stateSet) {
        boolean result = false;
        int enabled = 0;
        boolean active = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = 1;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                active = true;
            }
        }
        if (enabled != 0 && active) {
            result = true;
        }
        return result;
    }
}
