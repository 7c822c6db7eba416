/*
 * Wraps a model object as an OBJECT-kind value, either from a given instance or by loading the row
 * whose key a NativeRealmAny holds from a Realm. Equality, hash and string form all delegate to
 * the wrapped value, and only a value that is a Callbacks instance can be turned back into a
 * NativeRealmAny.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.internal.UncheckedRow;
import io.realm.internal.core.NativeRealmAny;

import java.util.Collections;
import java.util.List;

public class RealmAnyValue extends RealmAnyBase {
    public final MarkerB value;
    public final Class<? extends MarkerB> valueClass;

    public RealmAnyValue(MarkerB obj) {
        super(RealmAnyHolder.RealmAnyKind.OBJECT);
        value = obj;
        // The runtime class is recorded, so a subclass instance keeps its own class; a null obj
        // throws here at getClass.
        valueClass = obj.getClass();
    }

    public <T extends MarkerB> RealmAnyValue(io.realm.Realm realm, NativeRealmAny nativeRealmAny, Class<T> valueClass) {
        super(RealmAnyHolder.RealmAnyKind.OBJECT, nativeRealmAny);
        this.valueClass = valueClass;
        long objectIndex = nativeRealmAny.getRealmModelRowKey();
        List<String> excludeFields = Collections.emptyList();
        Class<T> safeClass = valueClass;
        UncheckedRow row = realm.OooOOo().OooO0Oo(valueClass).OooOOOo(objectIndex);
        value = realm.OooOOO0.OooOO0.OooOOOO(safeClass, realm, row,
                realm.OooOOo().OooO00o(safeClass), false, excludeFields);
    }

    @Override
    public final NativeRealmAny toNativeRealmAny() {
        if (value instanceof Callbacks) {
            return new NativeRealmAny((Callbacks) Callbacks.class.cast(value));
        } else {
            throw new IllegalStateException("Native RealmAny instances only allow managed Realm objects or primitives");
        }
    }

    @Override
    public Class<?> getObjectClass() {
        if (Callbacks.class.isAssignableFrom(valueClass)) {
            // When valueClass implements Callbacks its superclass is reported instead, so a
            // Callbacks subclass of a model class reports the model class.
            return valueClass.getSuperclass();
        }

        return valueClass;
    }

    @Override
    public final <T> T asType(Class<T> clazz) {
        // Throws ClassCastException when value is not an instance of clazz.
        return clazz.cast(value);
    }

    @Override
    public final boolean equals(Object o) {
        // Requires the same runtime class, so an instance of a subclass never equals a plain
        // RealmAnyValue.
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }

        RealmAnyValue that = (RealmAnyValue) o;
        return value == null ? that.value == null : value.equals(that.value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return value.toString();
    }
}
