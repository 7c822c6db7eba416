/*
 * Returns one constant message on every invoke, reporting that the warm home screen is
 * unavailable.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class WarmHomeUnavailableLog implements Function0<Object> {
   @Override
   public final Object invoke() {
      return "warm home first screen unavailable";
   }
}
