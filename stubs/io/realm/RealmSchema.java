// JVM stand-in for Realm Java (its native library cannot load here): the classes stored in a file, by
// Realm's class name (the simple class name).
package io.realm;

public class RealmSchema {

    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The stored class of that name, or null when the file holds none. */
    public RealmObjectSchema get(String className) {
        RealmStore.Table table = store.tables.get(className);
        return table == null ? null : new RealmObjectSchema(table);
    }

    public RealmObjectSchema create(String className) {
        RealmStore.Table table = store.tables.get(className);
        if (table == null) {
            table = new RealmStore.Table(className);
            store.tables.put(className, table);
        }
        return new RealmObjectSchema(table);
    }
}
