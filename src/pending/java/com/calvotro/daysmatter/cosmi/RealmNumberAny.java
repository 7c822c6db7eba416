/*
 * Realm value wrapper for numbers that converts to a native value through a Number cast and
 * compares values as whole numbers.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.annotation.NonNull;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;

public final class RealmNumberAny extends ManagedValue {

    @Override
    public final NativeRealmAny toNativeRealmAny() {
        // value must be a Number; otherwise Number.class.cast throws ClassCastException.
        return new NativeRealmAny((Number) Number.class.cast(value));
    }

    @Override
    public final boolean equals(Object other) {
        // Equality requires the other object's class to be exactly RealmNumberAny; anything else
        // returns false.
        if (other == null ||
                !RealmNumberAny.class.equals(other.getClass()))
            return false;
        RealmAnyBase realmNumberAny = (RealmAnyBase) other;


        // The comparison uses longValue, so fractions are dropped: 1.5 and 1.9 compare equal.
        return (((Number) Number.class.cast(value)).longValue() ==
                realmNumberAny.getValue(Number.class).longValue());
    }

    public RealmNumberAny(@NonNull Serializable managedObject, @NonNull RealmAnyKind columnType, @NonNull NativeRealmAny nativeObject) {
        super(managedObject, columnType, nativeObject);
    }
    public RealmNumberAny(Object userObject, @NonNull RealmAnyKind columnType) {
        super(userObject, columnType);
    }
}
