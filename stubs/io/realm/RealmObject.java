// JVM stand-in for Realm Java (its native library cannot load here): the base of the model classes.
// A managed object is the stored object itself; an unmanaged one was never stored.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** The Realm that stored or loaded this object; null while it is unmanaged. Not persisted. */
    transient Realm managedBy;

    public RealmObject() {
    }

    public final boolean isManaged() {
        return managedBy != null;
    }

    /** An unmanaged object is always valid; a managed one until it is deleted or its Realm file is closed. */
    public final boolean isValid() {
        return managedBy == null || managedBy.store.contains(this);
    }

    /** The Realm this object belongs to, or null when it is unmanaged. */
    public Realm getRealm() {
        return managedBy;
    }
}
