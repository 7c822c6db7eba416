/*
 * Wraps a UUID as a RealmAny value; converting to the native form casts the stored value to UUID
 * and throws ClassCastException if it holds another type.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;
import java.util.UUID;

public final class UuidRealmAny extends ManagedValue {
    public UuidRealmAny(Serializable value, RealmAnyType.RealmAnyKind kind, NativeRealmAny realmAny) {
        super(value, kind, realmAny);
    }

    @Override
    public final NativeRealmAny toNativeRealmAny() {
        return new NativeRealmAny(UUID.class.cast(value));
    }
}
