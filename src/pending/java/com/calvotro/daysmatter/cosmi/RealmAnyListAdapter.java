/*
 * Adapts a Realm OsList of RealmAny values to the generic list adapter by converting between
 * RealmAnyType wrappers and native values. Writes copy the value into the owning Realm with
 * RealmAnyCopier and pass the copy's native pointer to the OsList. Reads wrap the native value
 * through RealmAnyOperators.fromNative. The inherited owner and primaryStore are cast to Realm and
 * OsList on every call.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.internal.OsList;
import io.realm.internal.core.NativeRealmAny;

import java.util.Locale;

public final class RealmAnyListAdapter extends RealmListAdapter {

    public RealmAnyListAdapter(io.realm.Realm realm, OsList osList, Class clazz) {
        super(realm, osList, clazz);
    }

    // Copies the value into the realm and appends it to the underlying Realm list.
    @Override
    public final void addItem(Object value) {
        RealmAnyType listItem = (RealmAnyType) value;
        RealmAnyType realmAney = RealmAnyCopier.copy((io.realm.Realm) owner, listItem);
        ((OsList) primaryStore).OooOO0(realmAney.getNativePtr());
    }

    // Accepts null and RealmAnyType values; any other type throws IllegalArgumentException.
    @Override
    public final void addValue(Object listValue) {
        // Only the type is checked here, and nothing is written to the list.
        if (listValue == null) {
            return;
        }
        if (!(listValue instanceof RealmAnyType)) {
            String msg = String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.util.RealmAny",
                    listValue.getClass().getName());
            throw new IllegalArgumentException(msg);
        }
    }

    @Override
    public final Object getItem(int index) {
        NativeRealmAny nrla = (NativeRealmAny) ((OsList) primaryStore).OooOOo(index);
        // A null native result is replaced with a new NativeRealmAny, so getItem returns a
        // RealmAnyType built from a default native value, not null.
        if (nrla == null) {
            nrla = new NativeRealmAny();
        }
        return new RealmAnyType(RealmAnyOperators.fromNative((io.realm.Realm) owner, nrla));
    }

    // Sets the value at index of the underlying Realm list to the specified value.
    @Override
    public final void setItem(int index, Object value) {
        // The index is checked before the copy, so an out-of-range index copies nothing into the
        // realm.
        checkValidIndex(index);
        RealmAnyType listItem = (RealmAnyType) value;
        long realmAney = RealmAnyCopier.copy((io.realm.Realm) owner, listItem).getNativePtr();
        ((OsList) primaryStore).OooOoo0(index, realmAney);
    }

    @Override
    public final void insertItem(int index, Object value) {
        RealmAnyType listItem = (RealmAnyType) value;
        long realmAny = RealmAnyCopier.copy((io.realm.Realm) owner, listItem).getNativePtr();
        ((OsList) primaryStore).OoooO0O(index, realmAny);
    }
}
