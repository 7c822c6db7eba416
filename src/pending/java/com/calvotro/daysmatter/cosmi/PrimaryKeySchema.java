/*
 * Edits a Realm table's schema: it adds typed columns and a string list column, sets primary keys,
 * indexes and required columns, and runs a transformer over every row. addField maps the Java
 * class to a column type, checks the name and the primary-key type, adds the column, then passes
 * the options to applyAttributes, which adds an index and calls addPrimaryKey. When a later step
 * throws, earlier changes are undone: applyAttributes drops the index it added and addField drops
 * the new column. All methods act on the table and realm held by ObjectSchema.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.RealmFieldType;
import io.realm.internal.CheckedRow;
import io.realm.internal.OsObjectStore;
import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;

import java.util.Date;
import java.util.Locale;

public final class PrimaryKeySchema extends ObjectSchema {
    /**
     * Throws an IllegalArgumentException naming the field for Boolean and Date types; every other
     * type returns without effect.
     */
    public static void checkPrimaryKeyType(String str, RealmFieldType realmFieldType) {
        switch (realmFieldType) {
            case BOOLEAN:
                throw new IllegalArgumentException("Boolean fields cannot be marked as primary keys: ".concat(str));
            case DATE:
                throw new IllegalArgumentException("Date fields cannot be marked as primary keys: ".concat(str));
            default:
                return;
        }
    }

    /**
     * Compares by identity, which works for enum constants; an empty array gives false.
     */
    public static boolean containsAttribute(FieldOption[] fieldAttributeArr, FieldOption fieldAttribute) {
        if (fieldAttributeArr.length == 0) {
            return false;
        }
        for (FieldOption fieldAttribute2 : fieldAttributeArr) {
            if (fieldAttribute2 == fieldAttribute) {
                return true;
            }
        }
        return false;
    }

    public PrimaryKeySchema(BaseRealm baseRealm, Table table) {
        super(baseRealm, table, new ObjectSchema.ColumnLookup(table));
    }

    @Override
    public final ObjectSchema addField(String str, Class<?> cls, FieldOption... fieldAttributeArr) {
        // TYPE_MAP gives the column type and default nullability for the Java class; a missing
        // entry picks one of three messages, checked in order: link types, ModelMarker subclasses,
        // then unsupported.
        ObjectSchema.FieldType fieldTypeFor = ObjectSchema.TYPE_MAP.get(cls);
        if (fieldTypeFor == null) {
            if (ObjectSchema.LINK_TYPES.containsKey(cls)) {
                throw new IllegalArgumentException("Use addRealmObjectField() instead to add fields that link to other RealmObjects: " + str);
            }
            if (ModelMarker.class.isAssignableFrom(cls)) {
                throw new IllegalArgumentException(String.format(Locale.US, "Use 'addRealmObjectField()' instead to add fields that link to other RealmObjects: %s(%s)", str, cls));
            }
            throw new IllegalArgumentException(String.format(Locale.US, "Realm doesn't support this field type: %s(%s)", str, cls));
        }
        // Boolean and Date primary keys are rejected here, before any column exists, so nothing
        // needs undoing.
        if (containsAttribute(fieldAttributeArr, FieldOption.PRIMARY_KEY)) {
            this.realm.configuration.getClass();
            if (cls == Boolean.TYPE || cls == Boolean.class) {
                checkPrimaryKeyType(str, RealmFieldType.BOOLEAN);
            }
            if (cls == Date.class) {
                checkPrimaryKeyType(str, RealmFieldType.DATE);
            }
        }
        // The name and its absence are checked before addColumn, so a bad or duplicate name never
        // reaches the table.
        ObjectSchema.checkFieldName(str);
        checkFieldNotExists(str);
        // REQUIRED forces a non-nullable column; otherwise nullability follows the type entry, so
        // a type whose entry is nullable gets a nullable column unless REQUIRED is passed.
        long columnKey = this.table.addColumn(fieldTypeFor.columnType, str, !containsAttribute(fieldAttributeArr, FieldOption.REQUIRED) ? fieldTypeFor.nullable : false);
        // If indexing or primary-key setup fails, the new column is removed and the exception
        // rethrown, so the table is not left with a half-made field.
        try {
            applyAttributes(str, fieldAttributeArr);
            return this;
        } catch (Exception e) {
            this.table.removeColumn(columnKey);
            throw e;
        }
    }

    @Override
    public final ObjectSchema addStringList() {
        // Adds a list column named alertList whose element type comes from String's TYPE_MAP
        // entry; the name and its absence are checked first.
        Class<String> cls = String.class;
        ObjectSchema.checkFieldName("alertList");
        checkFieldNotExists("alertList");
        ObjectSchema.FieldType fieldTypeFor = ObjectSchema.TYPE_MAP.get(cls);
        if (fieldTypeFor == null) {
            String str = "Use 'addRealmListField(String name, RealmObjectSchema schema)' instead to add lists that link to other RealmObjects: ";
            if (cls.equals(ObjectSchema.class) || ModelMarker.class.isAssignableFrom(cls)) {
                throw new IllegalArgumentException(str + "alertList");
            }
            throw new IllegalArgumentException(TextConcat.concat("RealmList does not support lists with this type: alertList(", cls, ")"));
        }
        this.table.addColumn(fieldTypeFor.elementType, "alertList", fieldTypeFor.nullable);
        return this;
    }

    /**
     * Makes an existing field the class's primary key; it fails if a primary key is already set,
     * and it checks the stored column type again.
     */
    public final void addPrimaryKey(String str) {
        this.realm.configuration.getClass();
        ObjectSchema.checkFieldName(str);
        checkFieldExists(str);
        OsSharedRealm osSharedRealm = this.realm.sharedRealm;
        String existingPrimaryKey = OsObjectStore.getPrimaryKeyForObject(osSharedRealm, this.table.getClassName());
        if (existingPrimaryKey != null) {
            Locale locale = Locale.ENGLISH;
            throw new IllegalStateException(MessageFormatter.build("Field '", existingPrimaryKey, "' has been already defined as primary key."));
        }
        long columnIndex = getColumnIndex(str);
        RealmFieldType fieldType = this.table.getColumnType(getColumnIndex(str));
        checkPrimaryKeyType(str, fieldType);
        // Non-string key columns get a search index first, added only when missing; string columns
        // get no index here.
        if (fieldType != RealmFieldType.STRING && !this.table.hasSearchIndex(columnIndex)) {
            this.table.addSearchIndex(columnIndex);
        }
        // The key is recorded only after every check passes, so a thrown exception leaves it
        // unset.
        OsObjectStore.setPrimaryKeyForObject(osSharedRealm, this.table.getClassName(), str);
    }

    @Override
    public final ObjectSchema transformAll(ObjectSchema.ObjectTransformer objectTransformer) {
        BaseRealm baseRealm = this.realm;
        OsSharedRealm osSharedRealm = baseRealm.sharedRealm;
        TableQuery tableQuery = this.table.where();
        tableQuery.validateQuery();
        // Queries the whole table and takes a snapshot, so the loop walks a fixed result set while
        // the transformer edits rows.
        OsResults osResults = new OsResults(osSharedRealm, tableQuery.table, OsResults.nativeCreateResults(osSharedRealm.getNativePtr(), tableQuery.nativePtr)).createSnapshot();
        // Row positions are int, so a count above Integer.MAX_VALUE is refused rather than
        // truncated by the cast below.
        if (osResults.size() > 2147483647L) {
            throw new UnsupportedOperationException("Too many results to iterate: " + osResults.size());
        }
        int size = (int) osResults.size();
        for (int i2 = 0; i2 < size; i2++) {
            DynamicObject dynamicObject = new DynamicObject(baseRealm, new CheckedRow(osResults.getUncheckedRow(i2)));
            // Rows that are no longer valid are skipped, not passed to the transformer.
            if (dynamicObject.isValid()) {
                objectTransformer.apply(dynamicObject);
            }
        }
        return this;
    }

    @Override
    public final ObjectSchema setRequired(String str) {
        long columnKey = this.table.getColumnKey(str);
        boolean z = !this.table.isColumnNullable(getColumnIndex(str));
        RealmFieldType fieldType = this.table.getColumnType(columnKey);
        if (fieldType == RealmFieldType.OBJECT) {
            throw new IllegalArgumentException("Cannot modify the required state for RealmObject references: ".concat(str));
        }
        if (fieldType == RealmFieldType.LIST) {
            throw new IllegalArgumentException("Cannot modify the required state for RealmList references: ".concat(str));
        }
        if (z) {
            throw new IllegalStateException("Field is already required: ".concat(str));
        }
        try {
            this.table.convertColumnToNotNullable(columnKey);
            return this;
        } catch (RuntimeException e) {
            if (e.getMessage().contains("has null value(s) in property")) {
                throw new IllegalStateException(e.getMessage());
            }
            throw e;
        }
    }

    /**
     * Adds an index and then a primary key as the options ask; with no options it does nothing.
     */
    public final void applyAttributes(String str, FieldOption[] fieldAttributeArr) {
        // z records whether this call added the index, so an index that already existed, or a
        // failure before adding one, removes nothing.
        boolean z = false;
        try {
            if (fieldAttributeArr.length > 0) {
                if (containsAttribute(fieldAttributeArr, FieldOption.INDEXED)) {
                    ObjectSchema.checkFieldName(str);
                    checkFieldExists(str);
                    long columnIndex = getColumnIndex(str);
                    if (this.table.hasSearchIndex(columnIndex)) {
                        throw new IllegalStateException(str.concat(" already has an index."));
                    }
                    this.table.addSearchIndex(columnIndex);
                    z = true;
                } else {
                    z = false;
                }
                if (containsAttribute(fieldAttributeArr, FieldOption.PRIMARY_KEY)) {
                    // If this throws after the index was added, the catch below removes that
                    // index.
                    addPrimaryKey(str);
                }
            }
        } catch (Exception e) {
            long columnIndex2 = getColumnIndex(str);
            // Undo the index added above before rethrowing.
            if (z) {
                this.table.removeSearchIndex(columnIndex2);
            }
            throw e;
        }
    }

    public final void checkFieldNotExists(String str) {
        Table table = this.table;
        // getColumnKey returns -1 for an absent name; any other key means the field exists, and
        // adding it again is refused.
        if (table.getColumnKey(str) != -1) {
            throw new IllegalArgumentException("Field already exists in '" + table.getClassName() + "': " + str);
        }
    }
}
