/*
 * Base for RealmAny variants that wrap a single Java object. Casting, equality, hashing and the
 * string form all come from that object.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;

public abstract class ObjectRealmAny extends RealmAnyBase {

    public final Object value;

    /**
     * This constructor also passes a native handle to the base. The other constructor builds the
     * base from the kind alone.
     */
    public ObjectRealmAny(Serializable serializable, RealmAnyType.RealmAnyKind realmAnyKind, NativeRealmAny nativeRealmAny) {
        super(realmAnyKind, nativeRealmAny);
        this.value = serializable;
    }

    public ObjectRealmAny(Object obj, RealmAnyType.RealmAnyKind realmAnyKind) {
        super(realmAnyKind);
        this.value = obj;
    }

    @Override
    public final <T> T castTo(Class<T> cls) {
        // Class.cast throws ClassCastException when the wrapped value is not of the requested
        // type.
        return cls.cast(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        // Both objects must be the same concrete class, so two different subclasses wrapping equal
        // values are never equal.
        if (obj == null || !getClass().equals(obj.getClass())) {
            return false;
        }
        Object otherValue = ((ObjectRealmAny) obj).value;
        Object ownValue = this.value;
        return ownValue == null ? otherValue == null : ownValue.equals(otherValue);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        // A null value hashes to 0, which matches equals treating two null values as equal.
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        return this.value.toString();
    }
}
