/*
 * Read-only map that stores keys and values interleaved in one array and looks keys up through an
 * open-addressing table of indices into that array. The table is a byte[], short[] or int[]. get
 * treats an all-ones slot as empty and probes linearly from a scrambled hash. The nested views
 * present the same array as a key list, an entry set and a key set, and each view answers
 * membership by calling back into get.
 */
package com.calvotro.daysmatter.cosmi;

import j$.util.Objects;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class HashedImmutableMap<K, V> extends ImmutableCollection<K, V> {
    /**
     * Shared empty instance with no table and no entries, so get returns null for every key.
     */
    public static final HashedImmutableMap EMPTY = new HashedImmutableMap(null, new Object[0], 0);
    /**
     * Each slot holds the array index of a key, or the all-ones marker for an empty slot.
     */
    public final transient Object hashTable;
    /**
     * Entry i sits at positions 2i (key) and 2i+1 (value).
     */
    public final transient Object[] keysAndValues;
    public final transient int entryCount;

    public HashedImmutableMap(Object hashTable, Object[] keysAndValues, int entryCount) {
        this.hashTable = hashTable;
        this.keysAndValues = keysAndValues;
        this.entryCount = entryCount;
    }

    @Override
    public final V get(Object key) {
        Object valueOrNull;
        // A null key returns null without touching the table.
        if (key == null) {
            valueOrNull = null;
        } else if (entryCount == 1) {
            Object onlyKey = keysAndValues[0];
            Objects.requireNonNull(onlyKey);
            if (onlyKey.equals(key)) {
                valueOrNull = keysAndValues[1];
                Objects.requireNonNull(valueOrNull);
            } else {
                valueOrNull = null;
            }
        } else {
            Object table = hashTable;
            if (table == null) {
                valueOrNull = null;
            } else {
                if (table instanceof byte[]) {
                    byte[] bytes = (byte[]) table;
                    // For a power-of-two length, i & mask wraps the probe around; for example,
                    // length 8 gives mask 7, so probe 9 lands on slot 1.
                    int mask = bytes.length - 1;
                    int seed = DeviceIdProvider.scrambleHash(key.hashCode());
                    // The loop has no bound and ends only on a match or on an empty slot.
                    for (int i = seed; ; i++) {
                        int tableIndex = i & mask;
                        // Masking with 255 reads the byte as unsigned, so 255 is the empty marker
                        // and stored indices stay below it.
                        int index = bytes[tableIndex] & 255;
                        if (index == 255) {
                            valueOrNull = null;
                            break;
                        } else if (key.equals(keysAndValues[index])) {
                            // For the even key index, index ^ 1 is the following value slot; for
                            // example, 6 ^ 1 = 7.
                            valueOrNull = keysAndValues[index ^ 1];
                            break;
                        }
                    }
                } else if (table instanceof short[]) {
                    // Same probing for a short[] table, with 65535 as the empty marker after
                    // masking.
                    short[] bytes = (short[]) table;
                    int mask = bytes.length - 1;
                    int seed = DeviceIdProvider.scrambleHash(key.hashCode());
                    for (int i = seed; ; i++) {
                        int tableIndex = i & mask;
                        int index = bytes[tableIndex] & 65535;
                        if (index == 65535) {
                            valueOrNull = null;
                            break;
                        } else if (key.equals(keysAndValues[index])) {
                            valueOrNull = keysAndValues[index ^ 1];
                            break;
                        }
                    }
                } else {
                    // Any other table is cast to int[], where -1 marks an empty slot and indices
                    // are used as stored.
                    int[] bytes = (int[]) table;
                    int mask = bytes.length - 1;
                    int seed = DeviceIdProvider.scrambleHash(key.hashCode());
                    int i = seed;
                    while (true) {
                        int tableIndex = i & mask;
                        int index = bytes[tableIndex];
                        if (index == -1) {
                            valueOrNull = null;
                            break;
                        } else if (key.equals(keysAndValues[index])) {
                            valueOrNull = keysAndValues[index ^ 1];
                            break;
                        } else {
                            i++;
                        }
                    }
                }
            }
        }
        // A missing value returns null; otherwise the stored object is cast to V without a check.
        if (valueOrNull == null) {
            return null;
        }
        return (V) valueOrNull;
    }

    @Override
    public final int size() {
        return entryCount;
    }

    /**
     * List over every second array element, starting at offset; for example, offset 0 and length 3
     * read elements 0, 2 and 4.
     */
    public static final class AlternatingList extends ImmutableList<Object> {
        public final transient Object[] elements;
        public final transient int offset;
        public final transient int length;

        public AlternatingList(Object[] elements, int offset, int length) {
            this.elements = elements;
            this.offset = offset;
            this.length = length;
        }

        @Override
        public final Object get(int index) {
            Preconditions2.checkElementIndex(index, length);
            Object e = elements[(index * 2) + offset];
            Objects.requireNonNull(e);
            return e;
        }

        @Override
        public final int size() {
            return length;
        }
    }

    public static final class EntrySetView<K, V> extends ImmutableSet<Map.Entry<K, V>> {
        public final transient ImmutableCollection<K, V> map;
        public final transient Object[] keysAndValues;
        public final transient int startOffset;
        public final transient int size;

        /**
         * startOffset is always 0 here, and i is the entry count, not the array length.
         */
        public EntrySetView(ImmutableCollection map, Object[] keysAndValues, int i) {
            this.map = map;
            this.keysAndValues = keysAndValues;
            this.startOffset = 0;
            this.size = i;
        }

        @Override
        public final int copyIntoArray(Object[] dst) {
            return asList().copyIntoArray(dst);
        }

        @Override
        public final UnmodifiableListIterator<Map.Entry<K, V>> firstListIterator() {
            return asList().listIterator(0);
        }

        @Override
        public final Iterator iterator() {
            return firstListIterator();
        }

        @Override
        public final ImmutableList<Map.Entry<K, V>> createAsList() {
            return new ImmutableList<Map.Entry<K, V>>() {
                @Override
                public final Map.Entry<K, V> get(int index) {
                    Preconditions2.checkElementIndex(index, size);
                    int offset = index * 2;
                    int i = startOffset;
                    // Key at 2*index + startOffset and value at 2*index + (startOffset ^ 1); with
                    // startOffset 0, entry 2 reads slots 4 and 5.
                    Object key = keysAndValues[offset + i];
                    Objects.requireNonNull(key);
                    Object value = keysAndValues[offset + (i ^ 1)];
                    Objects.requireNonNull(value);
                    return new AbstractMap.SimpleImmutableEntry<>((K) key, (V) value);
                }

                @Override
                public final int size() {
                    return size;
                }
            };
        }

        @Override
        public final int size() {
            return size;
        }

        @Override
        public final boolean contains(Object object) {
            if (object instanceof Map.Entry) {
                Map.Entry e = (Map.Entry) object;
                Object key = e.getKey();
                Object value = e.getValue();
                // An entry matches only when its value is non-null and equals the map's value for
                // that key; a missing key makes get return null, so it never matches.
                if (value != null && value.equals(map.get(key))) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Key set that lists keys from an AlternatingList and answers membership through the map.
     */
    public static final class KeySetView<K> extends ImmutableSet<K>
    {
        public final transient ImmutableCollection<K, ?> map;
        public final transient ImmutableList<K> keyList;

        public KeySetView(ImmutableCollection map, AlternatingList keyList) {
            this.map = map;
            this.keyList = (ImmutableList<K>) keyList;
        }

        @Override
        public final UnmodifiableListIterator<K> firstListIterator() {
            return keyList.listIterator(0);
        }

        @Override
        public final int copyIntoArray(Object[] dst) {
            return keyList.copyIntoArray(dst);
        }

        @Override
        public final boolean contains(Object object) {
            // A key counts as present exactly when the map's get returns non-null, so null yields
            // false.
            return map.get(object) != null;
        }

        @Override
        public final int size() {
            ImmutableCollection<K, ?> immutableCollection = this.map;
            // Size comes from the map, so a backing map that is not a HashedImmutableMap makes
            // this cast throw ClassCastException.
            return ((HashedImmutableMap) immutableCollection).size();
        }

        @Override
        public final ImmutableList<K> asList() {
            throw null;
        }

        @Override
        public final Iterator iterator() {
            return firstListIterator();
        }
    }
}
