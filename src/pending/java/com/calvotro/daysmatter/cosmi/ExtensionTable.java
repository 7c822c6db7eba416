/*
 * Registry of extension entries keyed by a field number together with the identity of the
 * containing type. findExtension builds a key and looks it up in the map. EMPTY is backed by an
 * immutable empty map, so every lookup on it returns null, while the no-argument constructor gives
 * a modifiable HashMap.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionTable {

    public static final ExtensionTable EMPTY = new ExtensionTable(0);
    public static volatile ExtensionTable sInstance;

    public final Map<ExtensionKey, ProtoMessage.ExtensionInfo<?, ?>> extensions;

    public ExtensionTable() {
        this.extensions = new HashMap<>();
    }

    /**
     * Returns null when no entry is registered for that number and that containing-type object.
     */
    public final ProtoMessage.ExtensionInfo findExtension(int i, ScreenSessionState containingType) {
        return this.extensions.get(new ExtensionKey(i, containingType));
    }

    /**
     * The int argument is unused; Collections.emptyMap rejects puts, so this table can never take
     * entries.
     */
    public ExtensionTable(int i) {
        this.extensions = Collections.emptyMap();
    }

    public static final class ExtensionKey {
        public final Object target;
        public final int number;

        public ExtensionKey(int i, Object obj) {
            this.target = obj;
            this.number = i;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof ExtensionKey)) {
                return false;
            }
            ExtensionKey extensionKey = (ExtensionKey) obj;
            // Targets are compared by reference, so an equal but distinct containing-type object
            // does not match.
            return this.target == extensionKey.target && this.number == extensionKey.number;
        }

        @Override
        public final int hashCode() {
            // Identity hash keeps this consistent with the reference comparison in equals; number
            // 3 on a target whose identity hash is 1 gives 65538.
            return (System.identityHashCode(this.target) * 65535) + this.number;
        }
    }
}
