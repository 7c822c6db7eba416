/*
 * Exposes a multimap as a map from each key to its values.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Collection;
import java.util.Map;

public interface MultimapSource<K, V> {
  Map<K, Collection<V>> asMap();
}
