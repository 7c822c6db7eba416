/*
 * Registers a back-navigation callback on the given dispatcher at overlay priority, which puts it
 * ahead of callbacks registered at default priority.
 */
package com.calvotro.daysmatter.cosmi;

import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistrar {

  public static void registerBackCallback(
      OnBackInvokedDispatcher dispatcher, BackCallback callback) {
    dispatcher.registerOnBackInvokedCallback(
        OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
  }
}
