/*
 * Gives multimap sources value-based equality, hashing and text, each delegated to the asMap()
 * view, so equal maps mean equal multimaps.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap<K, V> implements MultimapSource<K, V> {

    public transient Set<K> keys;
    public transient Map<K, Collection<V>> backingMap;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any MultimapSource compares by its map view, not only subclasses.
        return obj instanceof MultimapSource && this.asMap().equals(((MultimapSource) obj).asMap());
    }

    public final int hashCode() {
        return asMap().hashCode();
    }

    public final String toString() {
        return asMap().toString();
    }
}
