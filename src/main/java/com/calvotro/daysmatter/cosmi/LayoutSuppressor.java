package com.calvotro.daysmatter.cosmi;

import android.os.Build;
import android.view.ViewGroup;

public final class LayoutSuppressor {
    /**
     * Cleared after the first NoSuchMethodError, so later calls on older APIs skip the attempt.
     */
    public static boolean supportsSuppressLayout = true;

    public static void suppressLayout(ViewGroup viewGroup, boolean z) {
        // From API 29 the method is public, so it is called directly.
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(z);
        } else if (supportsSuppressLayout) {
            // Below API 29 the method may be missing; stop trying once it fails.
            try {
                viewGroup.suppressLayout(z);
            } catch (NoSuchMethodError e) {
                supportsSuppressLayout = false;
            }
        }
    }
}
