/*
 * A ManagedValue for doubles. The native conversion casts the stored value with Double.class.cast,
 * which throws ClassCastException if the value is another type.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;

public final class RealmAnyDouble extends ManagedValue {
    public RealmAnyDouble(Serializable value, RealmAnyType.RealmAnyKind realmAnyKind, NativeRealmAny nativeRealmAny) {
        super(value, realmAnyKind, nativeRealmAny);
    }

    @Override
    public final NativeRealmAny toNativeRealmAny() {
        return new NativeRealmAny((Double) Double.class.cast(this.value));
    }
}
