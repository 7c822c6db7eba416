/*
 * Turns off the light navigation bar look: value 0 under mask 16 resets only that appearance flag.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat
{
    public static void clearLightNavigationBars(final WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }
}
