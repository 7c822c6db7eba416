package com.calvotro.daysmatter.cosmi;

import android.view.WindowInsetsController;

public final class StatusBarHelper {
    // 8 is the light status bar appearance flag
    public static void setLightStatusBars(WindowInsetsController controller) {
        // Passing 8 as both value and mask sets that bit and leaves other appearance bits
        // untouched.
        controller.setSystemBarsAppearance(8, 8);
    }
}
