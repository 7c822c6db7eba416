/*
 * List adapter over a Realm OsList whose add, set and insert methods take MarkerB objects. All
 * three follow one pattern: RealmAnyCopier decides whether the object should be copied and whether
 * it is managed. The unmanaged path stores the object's row index, copying the object first when
 * required. The managed path rejects DynamicRealmObject and otherwise gets a key from the list and
 * has insertNew write the object under it. Reads build elements through the owning realm, and both
 * removal methods always throw.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.Realm;
import io.realm.internal.OsList;
import io.realm.internal.UncheckedRow;

import java.util.Locale;

public final class StringRealmList2<T> extends RealmListAdapter {
    /**
     * Always null; passed as the field name to the element lookup and to shouldCopy.
     */
    public final String fieldName = null;

    public StringRealmList2(BaseRealm baseRealm, OsList osList) {
        super(baseRealm, osList, String.class);
    }

    @Override // com.calvotro.daysmatter.cosmi.RealmListAdapter
    public final T getItem(int i) {
        // Fetches the row at index i from the underlying OsList; the owning realm then turns it
        // into an element of the class held in secondaryStore.
        UncheckedRow row = ((OsList) this.primaryStore).OooOOo0(i);
        return (T) ((BaseRealm) this.owner).OooOOO((Class) this.secondaryStore, this.fieldName, row);
    }

    @Override // com.calvotro.daysmatter.cosmi.RealmListAdapter
    public final void addValue(Object obj) {
        // Null is rejected before the type check, so the class name lookup below never sees null.
        if (obj == null) {
            throw new IllegalArgumentException("RealmList does not accept null values.");
        } else if (!(obj instanceof MarkerB)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.lang.String", obj.getClass().getName()));
        }
    }

    @Override // com.calvotro.daysmatter.cosmi.RealmListAdapter
    public final void addItem(Object obj) {
        MarkerB s = (MarkerB) obj;
        BaseRealm baseRealm = (BaseRealm) this.owner;
        // Both flags are computed up front; shouldCopy only matters on the unmanaged path.
        boolean shouldCopy = RealmAnyCopier.shouldCopy(baseRealm, s, this.fieldName);
        boolean isManaged = RealmAnyCopier.isManaged(baseRealm, s);
        if (!isManaged) {
            OsList osList = (OsList) this.primaryStore;
            if (shouldCopy) {
                s = RealmAnyCopier.copy(baseRealm, s);
            }
            // The list stores the object's row index, read from its renderer after the cast to
            // Callbacks.
            osList.OooOO0O(((Callbacks) s).getRenderer().row.getRowIndex());
        } else if (obj instanceof DynamicRealmObject) {
            throw new IllegalArgumentException("Embedded objects are not supported by RealmLists of DynamicRealmObjects yet.");
        } else {
            // The key comes from the list, and insertNew writes the object into the realm under
            // it.
            long embeddedKey = ((OsList) this.primaryStore).OooOOO();
            RealmAnyCopier.insertNew((Realm) baseRealm, s, embeddedKey);
        }
    }

    @Override // com.calvotro.daysmatter.cosmi.RealmListAdapter
    public final void setItem(int i, Object obj) {
        // The index is validated before any copying or writes.
        checkValidIndex(i);
        MarkerB s = (MarkerB) obj;
        BaseRealm baseRealm = (BaseRealm) this.owner;
        boolean shouldCopy = RealmAnyCopier.shouldCopy(baseRealm, s, this.fieldName);
        boolean isManaged = RealmAnyCopier.isManaged(baseRealm, s);
        if (!isManaged) {
            OsList osList = (OsList) this.primaryStore;
            if (shouldCopy) {
                s = RealmAnyCopier.copy(baseRealm, s);
            }
            osList.OooOoo(i, ((Callbacks) s).getRenderer().row.getRowIndex());
        } else if (obj instanceof DynamicRealmObject) {
            throw new IllegalArgumentException("Embedded objects are not supported by RealmLists of DynamicRealmObjects yet.");
        } else {
            long embeddedKey = ((OsList) this.primaryStore).OooOOOO(i);
            RealmAnyCopier.insertNew((Realm) baseRealm, s, embeddedKey);
        }
    }

    @Override // com.calvotro.daysmatter.cosmi.RealmListAdapter
    public final void insertItem(int i, Object obj) {
        MarkerB s = (MarkerB) obj;
        BaseRealm baseRealm = (BaseRealm) this.owner;
        boolean shouldCopy = RealmAnyCopier.shouldCopy(baseRealm, s, this.fieldName);
        boolean isManaged = RealmAnyCopier.isManaged(baseRealm, s);
        if (!isManaged) {
            OsList osList = (OsList) this.primaryStore;
            if (shouldCopy) {
                s = RealmAnyCopier.copy(baseRealm, s);
            }
            osList.OoooO(i, ((Callbacks) s).getRenderer().row.getRowIndex());
        } else if (obj instanceof DynamicRealmObject) {
            throw new IllegalArgumentException("Embedded objects are not supported by RealmLists of DynamicRealmObjects yet.");
        } else {
            long embeddedKey = ((OsList) this.primaryStore).OooOOOo(i);
            RealmAnyCopier.insertNew((Realm) baseRealm, s, embeddedKey);
        }
    }

    @Override // com.calvotro.daysmatter.cosmi.RealmListAdapter
    public final void removeAt(int i) {
        // Always throws, so removal must not be routed through this adapter.
        throw new RuntimeException("Should not reach here.");
    }

    @Override // com.calvotro.daysmatter.cosmi.RealmListAdapter
    public final void removeIndex(int i) {
        throw new RuntimeException("Should not reach here.");
    }
}
