/*
 * Reads the value and flagged fields of objects cast to MatchItem; any other type throws
 * ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

public final class ItemAccessor implements ItemMatcher.Accessor {
  @Override
  public final int getValue(Object o) {
    return ((MatchItem)o).value;
  }

  @Override
  public final boolean isFlagged(Object o) {
    return ((MatchItem)o).flagged;
  }
}
