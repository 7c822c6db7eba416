/*
 * Sets whether a window's decor fits the system windows: on API 30 and above it calls
 * Window.setDecorFitsSystemWindows, and below that it edits the decor view's system UI visibility
 * flags.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class WindowInsetsHelper {
    public static void setFitsSystemWindows(Window window, boolean fitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= 30) {
            Api30Impl.setDecorFitsSystemWindows(window, fitsSystemWindows);
        } else {
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // -1793 is the bitwise complement of 1792, so true clears exactly the bits that false
            // sets and leaves other flags alone.
            decorView.setSystemUiVisibility(fitsSystemWindows ? systemUiVisibility & -1793 : systemUiVisibility | 1792);
        }
    }

    public static final class Api30Impl {
        public static void setDecorFitsSystemWindows(Window window, boolean fitsSystemWindows) {
            window.setDecorFitsSystemWindows(fitsSystemWindows);
        }
    }
}
