/*
 * Writes a color mode straight into a Configuration's colorMode field, which exists only from API
 * 26, hence the RequiresApi guard.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class ConfigurationUtils {
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void setColorMode(@NonNull Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
