/*
 * Represents the null kind of a Realm any-value. It returns null for every get, converts to a new
 * empty NativeRealmAny, prints as "null", and equals any other instance of this class.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.internal.core.NativeRealmAny;

public final class NullRealmAny
extends RealmAnyBase {
    public NullRealmAny() {
        super(RealmAnyType.RealmAnyKind.NULL);
    }

    /**
     * Passes an explicit kind and native value straight to the base class instead of fixing the
     * kind to NULL.
     */
    public NullRealmAny(RealmAnyType.RealmAnyKind realmAnyKind, NativeRealmAny nativeRealmAny) {
        super(realmAnyKind, nativeRealmAny);
    }

    @Override
    public NativeRealmAny toNativeRealmAny() {
        return new NativeRealmAny();
    }

    @Override
    public <T> T get(Class<T> clazz) {
        return null;
    }

    @Override
    public boolean equals(Object object) {
        // No state is compared, so any two instances are equal, while null and other classes are
        // not.
        boolean bl = object != null && NullRealmAny.class.equals(object.getClass());
        return bl;
    }

    @Override
    public String toString() {
        return "null";
    }
}
