/*
 * Returns the same constant message on every invoke, for log output built only when it is needed.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;

public final class WarmHomeStartLog implements Function0<Object> {
   @Override
   public final Object invoke() {
      boolean debug = AppApplication.debugMode;
      return "warm home first screen start";
   }
}
