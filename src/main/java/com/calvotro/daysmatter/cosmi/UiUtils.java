/*
 * View helpers: dp-to-pixel conversion using the system display density, a fixed avatar file path
 * in the app cache directory, and a click wrapper that blocks repeat clicks for a delay.
 */
package com.calvotro.daysmatter.cosmi;

public final class UiUtils {
    public static int dpToPx(float f) {
        // The cast truncates: 10.5 dp at density 2.0 gives 21 px, and 1.3 dp at 1.5 gives 1 (1.95
        // cut down).
        return (int) (f * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    public static java.io.File avatarFile(android.content.Context context) {
        java.io.File cacheDir = context.getCacheDir();
        // The mkdirs result is ignored, and only the path is built; the PNG itself is not created
        // here.
        cacheDir.mkdirs();
        return new java.io.File(cacheDir.getPath(), "cache_avatar.png");
    }

    // Disables the view after a click and re-enables it after the delay (500 ms if not positive).
    public static void setDebouncedClickListener(final android.view.View view, final android.view.View.OnClickListener onClickListener, final int i) {
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(android.view.View v) {
                // The wrapped listener runs first, then the view stays disabled until
                // ViewEnableRunnable fires.
                onClickListener.onClick(v);
                v.setEnabled(false);
                v.postDelayed(new ViewEnableRunnable(v), (long) (i <= 0 ? 500 : i));
            }
        });
    }
}
