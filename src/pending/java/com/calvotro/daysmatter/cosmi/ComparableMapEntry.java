/*
 * A mutable key/value entry owned by a small sorted map. Entries are ordered by key alone, while
 * equality and hashing follow the Map.Entry contract on both key and value. Replacing a value
 * first asks the owning map to confirm it is mutable.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Map;

public final class ComparableMapEntry implements Comparable, Map.Entry {
    public final SmallSortedMap tree;
    public final Comparable key;
    public Object value;

    public ComparableMapEntry(SmallSortedMap smallSortedMap, Comparable comparable, Object obj) {
        this.tree = smallSortedMap;
        this.key = comparable;
        this.value = obj;
    }

    @Override
    public final int compareTo(Object obj) {
        Comparable comparable = ((ComparableMapEntry) obj).key;
        return this.key.compareTo(comparable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Comparable comparable = this.key;
        if (comparable == null ? key == null : comparable.equals(key)) {
            Object obj2 = this.value;
            Object value = entry.getValue();
            if (obj2 == null ? value == null : obj2.equals(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable comparable = this.key;
        int i6 = 0;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        if (obj != null) {
            i6 = obj.hashCode();
        }
        return hashCode ^ i6;
    }

    @Override
    public final Object setValue(Object obj) {
        int i6 = SmallSortedMap.ARRAY_SIZE;
        // The mutability check comes before the assignment, so if the owning map rejects the
        // change the old value stays in place.
        this.tree.checkMutable();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    @Override
    public final String toString() {
        return StringConcat.concat(String.valueOf(this.key), "=", String.valueOf(this.value));
    }
}
