/*
 * Static helpers for window insets: a flag for API level 27 or later, and a routine that asks a
 * View how it would handle a set of system-window insets. Two static fields look like a lazily
 * resolved reflective method and its init flag, but nothing shown here reads or writes them.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

public final class WindowInsetsHelper2 {
    /**
     * Evaluated once, when the class is initialized.
     */
    public static final boolean IS_API_27_OR_LATER = Build.VERSION.SDK_INT >= 27;

    public static Method sComputeInsetsMethod;
    public static boolean sInitialized;

    public static final class InsetsComputer {
        /**
         * mut is both input and output: its four edges go in as system-window inset sizes and come
         * back as the insets the view's computeSystemWindowInsets returns, while consumed receives
         * the part the view reports as its own; the Insets and WindowInsets.Builder calls used
         * here need API 29.
         */
        public static void computeInsets(final View view,
                                         final Rect mut,
                                         final Rect consumed) {
            final Insets sysInsets = Insets.of(mut);
            WindowInsets isets = new WindowInsets.Builder().setSystemWindowInsets(sysInsets).build();
            isets = view.computeSystemWindowInsets(isets, consumed);
            Insets outsets = isets.getSystemWindowInsets();
            mut.set(outsets.left, outsets.top, outsets.right, outsets.bottom);
        }
    }
}
