/*
 * An insertion-ordered map that can be frozen: clear, put, putAll and remove first call
 * checkMutable, which throws UnsupportedOperationException once isMutable is false, as it is for
 * EMPTY_MAP. put and putAll reject null keys and values before storing anything. equals and
 * hashCode compare and hash byte[] values by content, so two maps holding equal arrays under the
 * same keys are equal and hash alike.
 */
package com.calvotro.daysmatter.cosmi;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LockableMap<K, V> extends LinkedHashMap<K, V> {
    /**
     * Frozen in the static initializer, so any mutator called on it throws.
     */
    public static final LockableMap<?, ?> EMPTY_MAP;

    /**
     * Read by checkMutable before each entry change; setting it to false locks the map.
     */
    public boolean isMutable;

    static {
        LockableMap<?, ?> emptyMap = new LockableMap<>();
        EMPTY_MAP = emptyMap;
        emptyMap.isMutable = false;
    }

    public LockableMap() {
        this.isMutable = true;
    }

    /** Hashes byte arrays by content; other values use their own hashCode. */
    public static int calculateHashCode(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            Charset charset = TextEncoding.DEFAULT_CHARSET;
            int length = bytes.length;
            int hash = length;
            for (int i = 0; i < length; i++) {
                // For bytes {1, 2}, hash starts at 2, becomes 2*31+1=63, then 63*31+2=1955.
                hash = hash * 31 + bytes[i];
            }
            // A zero result becomes 1, so an empty array hashes to 1.
            return hash != 0 ? hash : 1;
        }
        // An UnsupportedMapValue cannot be hashed here and throws instead.
        if (obj instanceof UnsupportedMapValue) {
            throw new UnsupportedOperationException();
        }
        return obj.hashCode();
    }

    public final void checkMutable() {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        // An empty map returns the immutable empty set instead of the backing entry view.
        if (isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map) {
            Map map = (Map) obj;
            boolean z = true;
            if (this != map) {
                // Maps of different sizes are unequal without checking any entry.
                if (size() == map.size()) {
                    for (Map.Entry<K, V> entry : entrySet()) {
                        // Key presence is checked first, so that a null from get is never read as
                        // a match.
                        if (!map.containsKey(entry.getKey())) {
                            z = false;
                            break;
                        }
                        Object value = entry.getValue();
                        Object other = map.get(entry.getKey());
                        // Byte arrays are compared by content.
                        if (!(value instanceof byte[] && other instanceof byte[]
                                ? Arrays.equals((byte[]) value, (byte[]) other) : value.equals(other))) {
                            z = false;
                            break;
                        }
                    }
                } else {
                    z = false;
                }
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Sums key-hash XOR value-hash over all entries, the usual Map hash shape, so the result
        // does not depend on insertion order.
        for (Map.Entry entry : entrySet()) {
            int keyHash = calculateHashCode(entry.getKey());
            i += calculateHashCode(entry.getValue()) ^ keyHash;
        }
        return i;
    }

    @Override
    public final V put(K k, V v) {
        checkMutable();
        Charset charset = TextEncoding.DEFAULT_CHARSET;
        // getClass() throws NullPointerException for a null key or value before anything is
        // stored.
        k.getClass();
        v.getClass();
        return super.put(k, v);
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        checkMutable();
        // Every incoming key and value is null-checked before super.putAll copies any of them, so
        // one null leaves this map unchanged.
        for (Object next : map.keySet()) {
            Charset charset = TextEncoding.DEFAULT_CHARSET;
            next.getClass();
            map.get(next).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final V remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }

    /**
     * isMutable is set here, so a copy starts unlocked.
     */
    public LockableMap(Map map) {
        super(map);
        this.isMutable = true;
    }
}
