/*
 * Gives the scroll distance for one scroll-wheel step, plus thin wrappers over newer
 * ViewConfiguration getters. A static block looks up the hidden getScaledScrollFactor method once,
 * and only on API level 25. getScrollFactor calls that method when it was found and otherwise uses
 * the theme's listPreferredItemHeight, resolved to pixels.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class ScrollFactorCompat {
   /**
    * This is null on every API level but 25, and also when the lookup failed; it is set once in
    * the static initializer.
    */
   public static final Method SCROLL_FACTOR_METHOD;

   public static float getScrollFactor(ViewConfiguration config, Context context) {
      if (Build.VERSION.SDK_INT >= 25) {
         Method method = SCROLL_FACTOR_METHOD;
         if (method != null) {
            try {
               // Reflection returns the int boxed as an Integer; any failure drops through to the
               // theme fallback below.
               return (float)(Integer)method.invoke(config, null);
            } catch (Exception e) {
            }
         }
      }

      TypedValue value = new TypedValue();
      // When the theme lacks the attribute the result is 0. Otherwise a 48dp height at density 2
      // gives 96 pixels.
      return !context.getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, value, true) ? 0.0F : value.getDimension(context.getResources().getDisplayMetrics());
   }

   static {
      Method method = null;
      // On levels above 25 the field stays null, so getScrollFactor always takes the theme path
      // there.
      if (Build.VERSION.SDK_INT == 25) {
         try {
            method = ViewConfiguration.class.getDeclaredMethod("getScaledScrollFactor", null);
         } catch (Exception e) {
         }
      }

      SCROLL_FACTOR_METHOD = method;
   }

   /**
    * These platform getters do not exist on older API levels, so callers must check the level
    * before using them.
    */
   public static final class ScrollFactors {
      public static float getHorizontal(ViewConfiguration config) {
         return config.getScaledHorizontalScrollFactor();
      }

      public static float getVertical(ViewConfiguration config) {
         return config.getScaledVerticalScrollFactor();
      }
   }

   /**
    * Same rule: both getters are newer platform calls and need a level check by the caller.
    */
   public static final class HoverSettings {
      public static int getHoverSlop(ViewConfiguration config) {
         return config.getScaledHoverSlop();
      }

      public static boolean shouldShowMenuShortcuts(ViewConfiguration config) {
         return config.shouldShowMenuShortcutsWhenKeyboardPresent();
      }
   }

   public static final class FlingVelocities {
      public static int getMaximum(ViewConfiguration config, int inputDeviceId, int axis, int source) {
         return config.getScaledMaximumFlingVelocity(inputDeviceId, axis, source);
      }

      public static int getMinimum(ViewConfiguration config, int inputDeviceId, int axis, int source) {
         return config.getScaledMinimumFlingVelocity(inputDeviceId, axis, source);
      }
   }
}
