/*
 * Builds the context a Material view should inflate with. When the attributes name a
 * materialThemeOverlay that is not already applied, the context is wrapped in a HoloThemeContext
 * with that overlay. The view's own theme from the attributes is then reapplied on top.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ThemeOverlayUtils {
  public static final int[] themeAttrs = new int[]{android.R.attr.theme, com.google.android.material.R.attr.theme};
  public static final int[] overlayAttrs = new int[]{com.google.android.material.R.attr.materialThemeOverlay};

  public static Context createOverlayContext(
      Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes
  ) {
    TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
    int themeOverlayId = a.getResourceId(0, 0);
    a.recycle();

    boolean themeOverlayApplied = context instanceof HoloThemeContext
        && ((HoloThemeContext) context).themeResId == themeOverlayId;
    // Example: overlay 0 returns the context unchanged. Overlay X on a context already wrapped
    // with X also returns it unchanged, so nesting the same overlay does not stack it twice.
    if (themeOverlayId != 0 && !themeOverlayApplied) {
      HoloThemeContext wrappedContext = new HoloThemeContext(context, themeOverlayId);
      TypedArray originalAttrs = context.obtainStyledAttributes(attrs, themeAttrs);
      int themeId = originalAttrs.getResourceId(0, 0);
      int fallbackThemeId = originalAttrs.getResourceId(1, 0);
      originalAttrs.recycle();
      // Prefer android:theme over app:theme
      int appliedThemeId = themeId != 0 ? themeId : fallbackThemeId;
      if (appliedThemeId != 0) {
        wrappedContext.getTheme().applyStyle(appliedThemeId, true);
      }

      return wrappedContext;
    } else {
      return context;
    }
  }
}
