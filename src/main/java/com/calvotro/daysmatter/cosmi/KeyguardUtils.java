/*
 * Reports whether the device has a secure lock screen, choosing the KeyguardManager lookup and
 * check by API level: from M onward the typed getSystemService and isDeviceSecure, below M a
 * checked cast and isKeyguardSecure.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

public final class KeyguardUtils {
  public static boolean isDeviceSecured(final Context context) {
    final KeyguardManager keyguardManager = getKeyguardManager(context);
    // With no keyguard service available, the device counts as not secured.
    if (keyguardManager == null) {
      return false;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return ModernKeyguardChecker.isDeviceSecure(keyguardManager);
    }
    return LegacyKeyguardChecker.isSecure(keyguardManager);
  }

  public static KeyguardManager getKeyguardManager(final Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return ModernKeyguardChecker.getKeyguardManager(context);
    }
    Object service = context.getSystemService(Context.KEYGUARD_SERVICE);
    // A missing or unexpected service object yields null instead of a ClassCastException.
    if (!(service instanceof KeyguardManager)) {
      return null;
    }
    return (KeyguardManager) service;
  }

  public static final class ModernKeyguardChecker {
    public static KeyguardManager getKeyguardManager(final Context context) {
      return context.getSystemService(KeyguardManager.class);
    }

    public static boolean isDeviceSecure(final KeyguardManager keyguardManager) {
      return keyguardManager.isDeviceSecure();
    }
  }

  public static final class LegacyKeyguardChecker {
    public static boolean isSecure(final KeyguardManager keyguardManager) {
      return keyguardManager.isKeyguardSecure();
    }
  }
}
