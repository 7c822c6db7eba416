/*
 * Connects the single model class CSRealmSyncCommitWrapperModel to its proxy class for one Realm
 * module. It builds the column-key info for the model's five fields, creates proxies bound to a
 * row, copies objects into a Realm by inserting them or upserting them by commitId, and makes
 * unmanaged detached copies. Every per-class method compares the class with that one model and
 * throws the missing-proxy exception for anything else. Before each proxy is constructed, the
 * thread-local BaseRealm.objectContext is set to the target row and column info, and it is cleared
 * right after. The cache maps passed in let each source object in a call produce only one copy.
 */
package io.realm;

import com.calvotro.clover_cloud.models.CSRealmSyncCommitWrapperModel;
import com.calvotro.daysmatter.cosmi.CSRealmSyncCommitWrapperModelRealmProxyInterface;
import com.calvotro.daysmatter.cosmi.Callbacks;
import com.calvotro.daysmatter.cosmi.ColumnInfo;
import com.calvotro.daysmatter.cosmi.MessageFormatter;
import com.calvotro.daysmatter.cosmi.RealmModel;
import com.calvotro.daysmatter.cosmi.RealmObject;
import com.calvotro.daysmatter.cosmi.RealmObjectAccessor;
import com.calvotro.daysmatter.cosmi.RealmProxyMediator;
import com.calvotro.daysmatter.cosmi.RealmSchema;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RealmModule
class CSCommitWarpperModuleMediator extends RealmProxyMediator {

    /**
     * The fixed set of model classes this module covers, which holds exactly one class;
     * getModelClasses hands it out, and the unmodifiable wrapper keeps callers from altering it.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(1);
        modelClasses.add(CSRealmSyncCommitWrapperModel.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    public CSCommitWarpperModuleMediator() {}

    @Override
    public final ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The inherited checkClass runs first; the exact equality test below then rejects every
        // other class, subclasses of the model included.
        checkClass(clazz);

        if (!clazz.equals(CSRealmSyncCommitWrapperModel.class)) {
            throw getMissingProxyClassException(clazz);
        }
        // Reading the static field initializes the proxy class
        OsObjectSchemaInfo expectedInfo = com_calvotro_clover_cloud_models_CSRealmSyncCommitWrapperModelRealmProxy.expectedObjectSchemaInfo;
        // The 5 matches the five addColumnDetails calls below; if a field is added or removed,
        // this count must change with them.
        com_calvotro_clover_cloud_models_CSRealmSyncCommitWrapperModelRealmProxy.CSRealmSyncCommitWrapperModelColumnInfo columnInfo =
                new com_calvotro_clover_cloud_models_CSRealmSyncCommitWrapperModelRealmProxy.CSRealmSyncCommitWrapperModelColumnInfo(5, true);
        // The schema is searched by the simple class name, the same string returned by
        // getSimpleClassNameImpl and accepted by getClazzImpl, so a rename must keep all three in
        // step.
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CSRealmSyncCommitWrapperModel");
        // Each call maps a Java field name to its column name (identical here) and keeps the
        // column key; copyOrUpdate later reads these keys to look up and write columns.
        columnInfo.commitIdColKey = columnInfo.addColumnDetails("commitId", "commitId", objectSchemaInfo);
        columnInfo.modelIdColKey = columnInfo.addColumnDetails("modelId", "modelId", objectSchemaInfo);
        columnInfo.jsonStringColKey = columnInfo.addColumnDetails("jsonString", "jsonString", objectSchemaInfo);
        columnInfo.pushStateColKey = columnInfo.addColumnDetails("pushState", "pushState", objectSchemaInfo);
        columnInfo.createTimeColKey = columnInfo.addColumnDetails("createTime", "createTime", objectSchemaInfo);
        return columnInfo;
    }


    @Override
    public final RealmModel createDetachedCopy(RealmModel realmObject, int maxDepth, HashMap cache) {
        // A proxy's superclass is the model class; an unmanaged instance of the model itself fails
        // the check below because its superclass is not the model.
        Class clazz = realmObject.getClass().getSuperclass();

        if (!clazz.equals(CSRealmSyncCommitWrapperModel.class)) {
            throw getMissingProxyClassException(clazz);
        }
        CSRealmSyncCommitWrapperModelRealmProxyInterface source = (CSRealmSyncCommitWrapperModel) realmObject;
        OsObjectSchemaInfo expectedInfo = com_calvotro_clover_cloud_models_CSRealmSyncCommitWrapperModelRealmProxy.expectedObjectSchemaInfo;
        CSRealmSyncCommitWrapperModel copy;
        // A negative maxDepth gives a null copy. None of the five fields is a link, so for any
        // depth of 0 or more the copy is complete.
        if (maxDepth >= 0) {
            Callbacks.CacheData cachedObject = (Callbacks.CacheData) cache.get(source);
            // A new copy goes into the cache before its fields are filled, so a later request for
            // the same source in this call finds the same instance.
            if (cachedObject == null) {
                copy = new CSRealmSyncCommitWrapperModel();
                cache.put(source, new Callbacks.CacheData<>(copy));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cachedCopy = cachedObject.object;
                // A cached entry with minDepth at or below 0 is already fully copied and is
                // returned as it is. Otherwise the same instance is refilled and marked 0.
                // Example: an entry cached at minDepth 2 is refilled now, and the next request
                // returns it without copying.
                if (minDepth <= 0) {
                    copy = (CSRealmSyncCommitWrapperModel) cachedCopy;
                    return (RealmModel) clazz.cast(copy);
                }
                copy = (CSRealmSyncCommitWrapperModel) cachedCopy;
                cachedObject.minDepth = 0;
            }
            Realm realm = (Realm) ((Callbacks) source).getProxyState().realm;
            // All five values are plain fields that are read from the managed source and set on
            // the copy, so nothing here recurses.
            copy.realmSet$commitId(source.realmGet$commitId());
            copy.realmSet$modelId(source.realmGet$modelId());
            copy.realmSet$jsonString(source.realmGet$jsonString());
            copy.realmSet$pushState(source.realmGet$pushState());
            copy.realmSet$createTime(source.realmGet$createTime());
        } else {
            copy = null;
        }
        return (RealmModel) clazz.cast(copy);
    }

    @Override
    public final HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Maps the only model class to the schema its proxy expects, so the map always has exactly
        // one entry.
        HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(1);
        infoMap.put(CSRealmSyncCommitWrapperModel.class, com_calvotro_clover_cloud_models_CSRealmSyncCommitWrapperModelRealmProxy.expectedObjectSchemaInfo);
        return infoMap;
    }

    @Override
    public final String getSimpleClassNameImpl(Class<? extends RealmModel> realmClass) {
        if (realmClass.equals(CSRealmSyncCommitWrapperModel.class)) {
            return "CSRealmSyncCommitWrapperModel";
        }
        throw getMissingProxyClassException(realmClass);
    }

    @Override
    public final <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(CSRealmSyncCommitWrapperModel.class)) {
            return false;
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * True for the model and any subclass of it, and, unlike the other methods, it throws for no
     * class. copyOrUpdate uses commitId as the key for its lookup.
     */
    @Override
    public final boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        return CSRealmSyncCommitWrapperModel.class.isAssignableFrom(clazz);
    }

    @Override
    public final <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, RealmObjectAccessor row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is set before the class checks and cleared in finally, so when the checks
        // throw, the thread's context does not keep this row.
        final BaseRealm.RealmObjectContext contextSnapshot = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();

        try {
            contextSnapshot.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(CSRealmSyncCommitWrapperModel.class)) {
                return clazz.cast(new com_calvotro_clover_cloud_models_CSRealmSyncCommitWrapperModelRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            contextSnapshot.clear();
        }
    }

    @Override
    public final boolean transformerApplied() {
        // Always true, a constant.
        return true;
    }

    @Override
    public final Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public final Class<? extends RealmModel> getClazzImpl(String backingClassName) {
        // A null name and an empty name both raise the same NullPointerException.
        if (backingClassName == null || backingClassName.isEmpty()) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }

        if (backingClassName.equals("CSRealmSyncCommitWrapperModel")) {
            return CSRealmSyncCommitWrapperModel.class;
        }

        // Any other name raises a RealmException that quotes the name it was given.
        throw new RealmException(MessageFormatter.format("'", backingClassName, "' is not part of the schema for this Realm."));
    }

    @Override
    public final RealmModel copyOrUpdate(Realm realm, RealmModel obj, boolean update, HashMap cache, Set flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class clazz = obj instanceof Callbacks ? obj.getClass().getSuperclass() : obj.getClass();
        if (!clazz.equals(CSRealmSyncCommitWrapperModel.class)) {
            throw getMissingProxyClassException(clazz);
        }
        com_calvotro_clover_cloud_models_CSRealmSyncCommitWrapperModelRealmProxy.CSRealmSyncCommitWrapperModelColumnInfo columnInfo =
                (com_calvotro_clover_cloud_models_CSRealmSyncCommitWrapperModelRealmProxy.CSRealmSyncCommitWrapperModelColumnInfo) realm.schema.getColumnInfo(CSRealmSyncCommitWrapperModel.class);
        CSRealmSyncCommitWrapperModel object = (CSRealmSyncCommitWrapperModel) obj;
        OsObjectSchemaInfo expectedInfo = com_calvotro_clover_cloud_models_CSRealmSyncCommitWrapperModelRealmProxy.expectedObjectSchemaInfo;
        // A managed, non-frozen object must belong to a Realm on the same thread. If it lives in
        // the same Realm file, compared by canonical path, it is returned as it is with nothing
        // copied. Frozen objects and objects from another file fall through and are copied.
        if (object instanceof Callbacks && !RealmObject.isFrozen(object)) {
            Callbacks proxy = (Callbacks) object;
            if (proxy.getProxyState().realm != null) {
                BaseRealm otherRealm = proxy.getProxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return (RealmModel) clazz.cast(object);
                }
            }
        }
        ThreadLocal contextHolder = BaseRealm.objectContext;
        BaseRealm.RealmObjectContext contextSnapshot = (BaseRealm.RealmObjectContext) contextHolder.get();
        // A source already copied earlier in the same call returns its managed counterpart
        // straight away.
        Callbacks cachedRealmObject = (Callbacks) cache.get(object);
        if (cachedRealmObject != null) {
            object = (CSRealmSyncCommitWrapperModel) cachedRealmObject;
        } else {
            RealmSchema schema = realm.schema;
            CSRealmSyncCommitWrapperModel realmObject = null;
            if (update) {
                Table table = schema.getTable(CSRealmSyncCommitWrapperModel.class);
                long pkColumnKey = columnInfo.commitIdColKey;
                String primaryKeyValue = object.realmGet$commitId();
                long objectKey;
                // The lookup needs a separate call for a null commitId because findFirstString
                // takes a string value. A result of -1 means no row matched, so update is turned
                // off and the insert path below runs instead.
                if (primaryKeyValue == null) {
                    objectKey = Table.nativeFindFirstNull(table.nativeTableRefPtr, pkColumnKey);
                } else {
                    objectKey = table.findFirstString(pkColumnKey, primaryKeyValue);
                }
                if (objectKey == -1L) {
                    update = false;
                } else {
                    try {
                        // The proxy for the existing row is built while the context points at that
                        // row, and it is cached under the source before the context is cleared in
                        // finally.
                        contextSnapshot.set(realm, table.getUncheckedRow(objectKey), columnInfo, false, Collections.emptyList());
                        realmObject = new com_calvotro_clover_cloud_models_CSRealmSyncCommitWrapperModelRealmProxy();
                        cache.put(object, realmObject);
                    } finally {
                        contextSnapshot.clear();
                    }
                }
            }
            // Upsert path: all five columns of the source are written through the builder onto the
            // row that already holds the same commitId; realmObject is the proxy created at the
            // lookup.
            if (update) {
                Table table = schema.getTable(CSRealmSyncCommitWrapperModel.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addString(columnInfo.commitIdColKey, object.realmGet$commitId());
                builder.addString(columnInfo.modelIdColKey, object.realmGet$modelId());
                builder.addString(columnInfo.jsonStringColKey, object.realmGet$jsonString());
                builder.OooOO0(columnInfo.pushStateColKey, object.realmGet$pushState());
                builder.OooOO0O(columnInfo.createTimeColKey, object.realmGet$createTime());
                builder.updateExistingTopLevelObject();
            } else {
                // Insert path, for update false or when no row matched: the cache is checked again
                // before a new row is created.
                Callbacks cachedProxy = (Callbacks) cache.get(object);
                if (cachedProxy != null) {
                    realmObject = (CSRealmSyncCommitWrapperModel) cachedProxy;
                } else {
                    Table table = schema.getTable(CSRealmSyncCommitWrapperModel.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addString(columnInfo.commitIdColKey, object.realmGet$commitId());
                    builder.addString(columnInfo.modelIdColKey, object.realmGet$modelId());
                    builder.addString(columnInfo.jsonStringColKey, object.realmGet$jsonString());
                    builder.OooOO0(columnInfo.pushStateColKey, object.realmGet$pushState());
                    builder.OooOO0O(columnInfo.createTimeColKey, object.realmGet$createTime());
                    // The new row is created first; the context is then pointed at it so that the
                    // proxy constructed next refers to it, and that proxy is cached under the
                    // source.
                    UncheckedRow row = builder.createNewObject();
                    BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
                    newObjectContext.set(realm, row, schema.getColumnInfo(CSRealmSyncCommitWrapperModel.class), false, Collections.emptyList());
                    realmObject = new com_calvotro_clover_cloud_models_CSRealmSyncCommitWrapperModelRealmProxy();
                    newObjectContext.clear();
                    cache.put(object, realmObject);
                }
            }
            // From here on object is the managed proxy, whether it was found by key or newly
            // inserted.
            object = realmObject;
        }
        return (RealmModel) clazz.cast(object);
    }

    @Override
    public final void updateEmbeddedObject(Realm realm, RealmModel unmanagedObject, RealmModel managedObject, HashMap cache, Set flags) {
        // isEmbedded reports the model as not embedded, so this method always throws: a
        // not-embedded error for the model and a missing-proxy error for any other class.
        Class clazz = managedObject.getClass().getSuperclass();
        if (clazz.equals(CSRealmSyncCommitWrapperModel.class)) {
            throw getNotEmbeddedClassException("com.calvotro.clover_cloud.models.CSRealmSyncCommitWrapperModel");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }
}
