/*
 * Combines several Realm proxy mediators into one by routing each model-class operation to the
 * mediator that declared that class. The constructor builds a class-to-mediator map and a
 * name-to-class map, rejecting two classes with one internal name. Most overrides normalise the
 * class with Util.getOriginalModelClass and delegate through mediatorFor, which throws
 * RealmException for any class no mediator declared. The two aggregate calls instead merge or
 * check every mediator.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CompositeRealmMediator extends RealmProxyMediator {
    /**
     * Unmodifiable after construction; its key set is the composite's model-class set.
     */
    public final Map<Class<? extends MarkerB>, RealmProxyMediator> classToMediator;
    /**
     * Maps each internal table name to its class; filled during construction, used there for the
     * duplicate check and later to turn names back into classes.
     */
    public final HashMap nameToClass = new HashMap();

    public CompositeRealmMediator(RealmProxyMediator... realmProxyMediatorArr) {
        // Raw map filled first and wrapped at the end; it also supplies the owning mediator named
        // in the duplicate-name error.
        HashMap hashMap = new HashMap();
        for (RealmProxyMediator realmProxyMediator : realmProxyMediatorArr) {
            for (Class<? extends MarkerB> cls : realmProxyMediator.getModelClasses()) {
                // A name already seen for the same class passes the check, and the later mediator
                // then replaces the earlier one as that class's owner.
                String tableName = realmProxyMediator.OooOO0O(cls);
                Class cls2 = (Class) this.nameToClass.get(tableName);
                // Two different model classes must not share one internal name.
                if (cls2 != null && !cls2.equals(cls)) {
                    throw new IllegalStateException(String.format("It is not allowed for two different model classes to share the same internal name in Realm. The classes %s and %s are being included from the modules '%s' and '%s' and they share the same internal name '%s'.",
                            cls2, cls, hashMap.get(cls2), realmProxyMediator, tableName));
                }
                hashMap.put(cls, realmProxyMediator);
                this.nameToClass.put(tableName, cls);
            }
        }
        this.classToMediator = Collections.unmodifiableMap(hashMap);
    }

    @Override
    public final void OooOOo0(io.realm.Realm realm, MarkerB markerB, MarkerB markerB2, HashMap map, Set set) {
        // Routing uses the class of the second object, not the first.
        Class<? extends MarkerB> modelClass = Util.getOriginalModelClass(markerB2.getClass());
        mediatorFor(modelClass).OooOOo0(realm, markerB, markerB2, map, set);
    }

    @Override
    public final Set<Class<? extends MarkerB>> getModelClasses() {
        // Returns the key set of the unmodifiable map, so callers cannot change it.
        return this.classToMediator.keySet();
    }

    @Override
    public final MarkerB copyOrUpdate(io.realm.Realm realm, MarkerB markerB, boolean z, HashMap map, Set set) {
        Class<? extends MarkerB> modelClass = Util.getOriginalModelClass(markerB.getClass());
        return mediatorFor(modelClass).copyOrUpdate(realm, markerB, z, map, set);
    }

    @Override
    public final ColumnInfo createColumnInfo(Class<? extends MarkerB> cls, OsSchemaInfo osSchemaInfo) {
        return mediatorFor(cls).createColumnInfo(cls, osSchemaInfo);
    }

    @Override
    public final MarkerB createDetachedCopy(MarkerB markerB, int i, HashMap map) {
        Class<? extends MarkerB> modelClass = Util.getOriginalModelClass(markerB.getClass());
        return mediatorFor(modelClass).createDetachedCopy(markerB, i, map);
    }

    @Override
    public final <T extends MarkerB> Class<T> OooO0o(String str) {
        // Resolves the name to its class through nameToClass, then lets that class's mediator map
        // the name.
        return mediatorFor((Class) this.nameToClass.get(str)).OooO0o(str);
    }

    @Override
    public final HashMap OooO0oO() {
        // Merges every mediator's map into one; on a shared key the mediator iterated later wins,
        // and the iteration order of the underlying HashMap is unspecified.
        HashMap hashMap = new HashMap();
        Iterator it = this.classToMediator.values().iterator();
        while (true) {
            Iterator it2 = it;
            if (!it2.hasNext()) {
                return hashMap;
            }
            hashMap.putAll(((RealmProxyMediator) it2.next()).OooO0oO());
            it = it2;
        }
    }

    @Override
    public final String OooOO0o(Class<? extends MarkerB> cls) {
        // The owning mediator receives the normalised class.
        return mediatorFor(cls).OooOO0o(Util.getOriginalModelClass(cls));
    }

    @Override
    public final <E extends MarkerB> boolean OooOOO(Class<E> cls) {
        // Only the lookup is normalised; the owning mediator receives the class as passed.
        return mediatorFor(Util.getOriginalModelClass(cls)).OooOOO(cls);
    }

    @Override
    public final boolean OooOOO0(Class<? extends MarkerB> cls) {
        return mediatorFor(cls).OooOOO0(cls);
    }

    @Override
    public final boolean OooOOOo() {
        // True only when every mediator returns true, so a composite with no mediators returns
        // true.
        Iterator it = this.classToMediator.entrySet().iterator();
        while (it.hasNext()) {
            if (!((RealmProxyMediator) ((Map.Entry) it.next()).getValue()).OooOOOo()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Normalises first so a proxy subclass finds its base model's mediator; the error message uses
     * the simple name of the class as passed.
     */
    public final RealmProxyMediator mediatorFor(Class<? extends MarkerB> cls) {
        Class<? extends MarkerB> modelClass = Util.getOriginalModelClass(cls);
        RealmProxyMediator realmProxyMediator = this.classToMediator.get(modelClass);
        if (realmProxyMediator != null) {
            return realmProxyMediator;
        }
        throw new RealmException(cls.getSimpleName() + " is not part of the schema for this Realm");
    }

    @Override
    public final <E extends MarkerB> E newInstance(Class<E> cls, Object obj, Row row, ColumnInfo columnInfo, boolean z, List<String> list) {
        return mediatorFor(cls).newInstance(cls, obj, row, columnInfo, z, list);
    }
}
