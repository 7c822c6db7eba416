/*
 * Offers static Drawable helpers that choose a path by SDK level: from API 23 they call platform
 * methods directly, while older levels get recursive filter clearing, wrapping for tinting and
 * reflective layout-direction access. The layout-direction pair caches its reflected Method in
 * static fields guarded by a checked flag, so each lookup runs at most once per process. A failed
 * reflective call drops its method for good. The tint setters pass straight to TintApi with no
 * version check.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.AttributeSet;

import java.io.IOException;
import java.lang.reflect.Method;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DrawableHelper {

    /**
     * Below API 23, clears the filter on this drawable and then descends into the drawables it
     * holds; the instanceof tests run in order and at most one applies. For a container with three
     * children, one of them null, three drawables are cleared: the container and its two non-null
     * children.
     */
    public static void clearColorFilterRecursive(Drawable drawable) {
        // From API 23, only the top-level drawable is cleared and no children are visited.
        if (Build.VERSION.SDK_INT >= 23) {
            drawable.clearColorFilter();
            return;
        }
        drawable.clearColorFilter();
        if (drawable instanceof InsetDrawable) {
            clearColorFilterRecursive(((InsetDrawable) drawable).getDrawable());
        } else if (drawable instanceof DrawableSink) {
            clearColorFilterRecursive(((DrawableSink) drawable).getDrawable());
        } else if (drawable instanceof DrawableContainer) {
            // Children come from the container's constant state; a null state means no child is
            // visited.
            DrawableContainer.DrawableContainerState state = (DrawableContainer.DrawableContainerState) ((DrawableContainer) drawable).getConstantState();
            if (state != null) {
                int count = state.getChildCount();
                for (int i = 0; i < count; i++) {
                    Drawable childDrawable = state.getChild(i);
                    if (childDrawable != null) {
                        clearColorFilterRecursive(childDrawable);
                    }
                }
            }
        }
    }

    public static void setTintColor(Drawable drawable, int tint) {
        TintApi.setTint(drawable, tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        TintApi.setTintMode(drawable, tintMode);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        TintApi.setTintList(drawable, tint);
    }

    /**
     * Returns the input unchanged on API 23 and above, or when it is already a Tag; otherwise
     * returns a new DrawableWrapperImpl that wraps it.
     */
    public static Drawable wrapForTinting(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23) {
            return drawable;
        }
        if (!(drawable instanceof Tag)) {
            TintDrawableWrapper drawableWrapperImpl = new DrawableWrapperImpl();
            drawableWrapperImpl.tintState = drawableWrapperImpl.createTintState();
            drawableWrapperImpl.wrap(drawable);
            // Resolve the hidden isProjected method once and cache it on the wrapper class.
            if (DrawableWrapperImpl.isProjectedMethod == null) {
                // A failed lookup is swallowed and leaves the field null, so the next wrap tries
                // the lookup again.
                try {
                    DrawableWrapperImpl.isProjectedMethod = Drawable.class.getDeclaredMethod("isProjected", new Class[0]);
                } catch (Exception e) {
                }
            }
            return drawableWrapperImpl;
        }
        return drawable;
    }

    /**
     * Direct platform calls that the helper's layout-direction methods use only on API 23 and
     * above.
     */
    public static final class LayoutDirectionApi {

        public static int getLayoutDirection(Drawable drawable) {
            return drawable.getLayoutDirection();
        }

        public static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
            return drawable.setLayoutDirection(layoutDirection);
        }
    }

    /**
     * Thin pass-throughs to the platform Drawable methods; the helper's three tint setters reach
     * them on every SDK level.
     */
    public static final class TintApi {

        public static ColorFilter getColorFilter(Drawable drawable) {
            return drawable.getColorFilter();
        }

        public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
            drawable.setTintMode(tintMode);
        }

        public static void applyTheme(Drawable drawable, Resources.Theme t) {
            drawable.applyTheme(t);
        }

        public static boolean canApplyTheme(Drawable drawable) {
            return drawable.canApplyTheme();
        }

        public static void inflateDrawable(Drawable drawable, Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme t) throws XmlPullParserException, IOException {
            drawable.inflate(r, parser, attrs, t);
        }

        public static void setHotspotBounds(Drawable drawable, int left, int top, int right, int bottom) {
            drawable.setHotspotBounds(left, top, right, bottom);
        }

        public static void setHotspot(Drawable drawable, float x, float y) {
            drawable.setHotspot(x, y);
        }

        public static void setTint(Drawable drawable, int tint) {
            drawable.setTint(tint);
        }

        public static void setTintList(Drawable drawable, ColorStateList tint) {
            drawable.setTintList(tint);
        }
    }

    /**
     * Reflected setLayoutDirection: null until found, and set back to null after an invoke throws.
     */
    public static Method setLayoutDirectionMethod;
    /**
     * Set after the first lookup attempt whether or not it found the method, so a missing method
     * is never searched for again.
     */
    public static boolean setLayoutDirectionChecked;
    /**
     * Returns true only when the call actually went through, either directly or by reflection.
     */
    public static boolean setLayoutDirection(Drawable drawable, int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            return LayoutDirectionApi.setLayoutDirection(drawable, i);
        }
        if (!setLayoutDirectionChecked) {
            try {
                setLayoutDirectionMethod = Drawable.class.getDeclaredMethod("setLayoutDirection", Integer.TYPE);
                setLayoutDirectionMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
            }
            setLayoutDirectionChecked = true;
        }
        if (setLayoutDirectionMethod != null) {
            try {
                setLayoutDirectionMethod.invoke(drawable, new Object[]{Integer.valueOf(i)});
                return true;
            } catch (Exception e2) {
                // With the checked flag already set, clearing the method makes every later call on
                // this path return false without retrying.
                setLayoutDirectionMethod = null;
                return false;
            }
        } else {
            return false;
        }
    }
    public static Method getLayoutDirectionMethod;
    public static boolean getLayoutDirectionChecked;
    /**
     * Mirrors setLayoutDirection but returns 0 when the method is missing or its reflective call
     * throws.
     */
    public static int getLayoutDirection(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23) {
            return LayoutDirectionApi.getLayoutDirection(drawable);
        }
        if (!getLayoutDirectionChecked) {
            try {
                getLayoutDirectionMethod = Drawable.class.getDeclaredMethod("getLayoutDirection", new Class[0]);
                getLayoutDirectionMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
            }
            getLayoutDirectionChecked = true;
        }
        if (getLayoutDirectionMethod != null) {
            try {
                return ((Integer) getLayoutDirectionMethod.invoke(drawable, new Object[0])).intValue();
            } catch (Exception e2) {
                getLayoutDirectionMethod = null;
                return 0;
            }
        } else {
            return 0;
        }
    }
}
