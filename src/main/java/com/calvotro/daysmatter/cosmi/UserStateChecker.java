package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.os.UserManager;

/**
 * Reports whether the current user's credential-protected storage is unlocked, through the system
 * UserManager service.
 */
public final class UserStateChecker {

  public static boolean isUserUnlocked(final Context context) {
    return context.getSystemService(UserManager.class).isUserUnlocked();
  }
}
