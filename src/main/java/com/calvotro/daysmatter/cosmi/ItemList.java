package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {
  public final Object value;

  public ItemList(List val) {
    // Keeps a defensive copy; a null list becomes an empty one.
    val = val == null ? new ArrayList(0) : val;
    value = new ArrayList<>(val);
  }

  /**
   * Stores the object as given, with no copy. An argument typed as List, or a bare null, selects
   * the List constructor instead.
   */
  public ItemList(Object val) {
    value = val;
  }

}
