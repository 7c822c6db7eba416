/*
 * Shared IntFilter that accepts a value when LogUtil2.getFlagValue returns a non-zero result for
 * it.
 */
package com.calvotro.daysmatter.cosmi;

public final class DefaultFlagChecker implements IntFilter {
  public static final DefaultFlagChecker INSTANCE = new DefaultFlagChecker();

  @Override
  public final boolean isFlagSet(int value) {
    return LogUtil2.getFlagValue(value) != 0;
  }
}
