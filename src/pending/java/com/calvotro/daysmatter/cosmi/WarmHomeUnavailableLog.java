package com.calvotro.daysmatter.cosmi;

/**
 * Returns a fixed log message for when the warm home first screen is unavailable.
 */
public final class WarmHomeUnavailableLog implements Function0 {
   @Override
   public final Object invoke() {
      return "warm home first screen unavailable";
   }
}
