// JVM stand-in for Realm Java (its native library cannot load here): the live result of a query. Its
// elements are the stored objects; it runs the query again after every change of the store, and on
// each access while a transaction is open, as edits inside a transaction cannot be seen otherwise.
// Iterating works on a snapshot, so a loop may change the objects it visits.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final RealmQuery.Group condition;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private List<E> items;
    private long seenVersion;

    RealmResults(Realm realm, Class<E> clazz, RealmQuery.Group condition, String[] sortFields, Sort[] sortOrders) {
        this.realm = realm;
        this.clazz = clazz;
        this.condition = condition;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
    }

    private synchronized List<E> items() {
        RealmStore store = realm.store;
        if (items == null || seenVersion != store.version || store.writeLock.isLocked()) {
            seenVersion = store.version;
            items = store.find(clazz, condition, sortFields, sortOrders);
        }
        return items;
    }

    @Override
    public E get(int location) {
        return items().get(location);
    }

    @Override
    public int size() {
        return items().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(items()).iterator();
    }

    /** Deletes every object of the result from the store; must run inside a transaction. */
    public boolean deleteAllFromRealm() {
        realm.store.checkInTransaction();
        List<E> objects = new ArrayList<>(items());
        for (E object : objects) {
            realm.store.remove((RealmModel) object);
        }
        return !objects.isEmpty();
    }
}
