/*
 * Resolves and caches Realm schema metadata for model classes: the backing table, the column info
 * and an immutable object schema. It also builds schemas by class name from dynamic column info.
 * getObjectSchema relies on getTable and getColumnKey. Each cache is keyed by the requested class
 * and by the original model class that Util.getOriginalModelClass returns. Column info is cached
 * in the shared ColumnIndexCache, while the table and schema maps belong to this instance. Name
 * lookups go straight to the shared realm and throw when the table is absent.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.util.HashMap;

public abstract class RealmSchemaHelper {

    public final HashMap<Class<? extends PersistedModel>, Table> classKeys = new HashMap<>();
    public final HashMap<Class<? extends PersistedModel>, Table> tableCache = new HashMap<>();
    public final HashMap<Class<? extends PersistedModel>, ObjectSchema> objectSchemaByName = new HashMap<>();
    public final HashMap<String, ObjectSchema> tableByName = new HashMap<>();

    public OsKeyPathMapping keyPathMapping = null;

    // Realm this schema belongs to
    public final BaseRealm configuration;
    public final ColumnIndexCache schemaInfo;

    public RealmSchemaHelper(BaseRealm realm, ColumnIndexCache columnInfoHelper) {
        this.configuration = realm;
        this.schemaInfo = columnInfoHelper;
    }

    /**
     * Returns the column info for the model class, creating and caching it on first use.
     */
    public final ModelColumnInfo getColumnKey(Class<? extends PersistedModel> modelClass) {
        // schemaInfo is final, so a helper built with a null ColumnIndexCache fails on every call
        // to this method.
        if (schemaInfo == null) {
            throw new IllegalStateException("Attempt to use column key before set.");
        }
        ModelColumnInfo columnInfo = (ModelColumnInfo) schemaInfo.classToColumnInfoMap
                .get(modelClass);
        if (columnInfo == null) {
            // On a miss, the mediator creates the column info from the OS schema info. It is
            // stored so that later calls for the same class reuse it.
            columnInfo = schemaInfo.mediator.createColumnInfo(modelClass,
                    schemaInfo.osSchemaInfo);
            schemaInfo.classToColumnInfoMap.put(modelClass, columnInfo);
        }
        return columnInfo;
    }

    public final ObjectSchema getObjectSchema(Class<? extends PersistedModel> modelClass) {
        ObjectSchema schema = objectSchemaByName.get(modelClass);
        if (schema != null) {
            return schema;
        }
        // Resolve the original model class behind a proxy class
        final Class<? extends PersistedModel> cls = Util.getOriginalModelClass(modelClass);
        if (cls.equals(modelClass)) {
            schema = (ObjectSchema) objectSchemaByName.get(cls);
        }
        if (schema == null) {
            // On a miss, the schema is built from the table that getTable resolves and the
            // original class's column info, and it is cached under the original class.
            Table table = getTable(modelClass);
            ModelColumnInfo columnInfo = getColumnKey(cls);
            schema = new ImmutableObjectSchema(configuration, table, columnInfo);
            objectSchemaByName.put(cls, schema);
        }
        if (cls.equals(modelClass)) {
            objectSchemaByName.put(modelClass, schema);
        }
        return schema;
    }

    public final ObjectSchema getObjectSchemaByName(String className) {
        // The cache key is the internal table name derived from the class name, so repeated
        // lookups of the same name share one entry.
        String internalName = Table.getTableNameForClass(className);
        ObjectSchema schema = tableByName.get(internalName);
        // A cached schema is reused only while its table is still valid and still reports the same
        // class name. Otherwise it is rebuilt and replaces the entry.
        if (schema != null && schema.table.isValid()) {
            if (schema.table.getClassName().equals(className)) {
                return schema;
            }
        }
        // An absent table fails here with an IllegalArgumentException naming the class.
        if (!configuration.sharedRealm.hasTable(internalName)) {
            throw new IllegalArgumentException(
                    StringHelper.concat("The class ",
                            className, " doesn't exist in this Realm."));
        }
        final Table table = configuration.sharedRealm.getTable(internalName);
        // Column info is built from the table alone, since a lookup by name has no model class to
        // ask.
        schema = new ImmutableObjectSchema(configuration, table, new ObjectSchema.DynamicColumnInfo(table));
        tableByName.put(internalName, schema);
        return schema;
    }

    // Returns the table backing the model class, cached per class.
    public final Table getTable(Class<? extends PersistedModel> clazz) {
        Table table = tableCache.get(clazz);
        if (table != null) {
            return table;
        }
        final Class<? extends PersistedModel> cls = Util.getOriginalModelClass(clazz);
        if (cls.equals(clazz)) {
            table = tableCache.get(cls);
        }
        if (table == null) {
            final SchemaMediator mediator = configuration.configuration.schemaMediator;
            // The class name comes from the configuration's schema mediator. It is mapped to the
            // internal table name before the table is fetched from the shared realm.
            String internalTableName = Table.getTableNameForClass(mediator.getClassName(
                    Util.getOriginalModelClass(cls)));
            table = configuration.sharedRealm.getTable(internalTableName);
            tableCache.put(cls, table);
        }
        if (cls.equals(clazz)) {
            tableCache.put(clazz, table);
        }
        return table;
    }

}
