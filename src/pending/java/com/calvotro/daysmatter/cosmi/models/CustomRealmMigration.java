package com.calvotro.daysmatter.cosmi.models;

import com.calvotro.daysmatter.cosmi.ByteArrayRealmList;
import com.calvotro.daysmatter.cosmi.Decimal128RealmList;
import com.calvotro.daysmatter.cosmi.DatePatterns;
import com.calvotro.daysmatter.cosmi.DateParser;
import com.calvotro.daysmatter.cosmi.DynamicRealmObject;
import com.calvotro.daysmatter.cosmi.FieldAttribute;
import com.calvotro.daysmatter.cosmi.FloatRealmList;
import com.calvotro.daysmatter.cosmi.IntegerRealmList;
import com.calvotro.daysmatter.cosmi.MessageFormatter;
import com.calvotro.daysmatter.cosmi.MigrationCallback;
import com.calvotro.daysmatter.cosmi.MigrationContext;
import com.calvotro.daysmatter.cosmi.ObjectIdRealmList;
import com.calvotro.daysmatter.cosmi.PrimitiveRealmList;
import com.calvotro.daysmatter.cosmi.ProxyState;
import com.calvotro.daysmatter.cosmi.RealmAnyListAdapter;
import com.calvotro.daysmatter.cosmi.RealmAnyType;
import com.calvotro.daysmatter.cosmi.RealmDoubleListAccessor;
import com.calvotro.daysmatter.cosmi.RealmList;
import com.calvotro.daysmatter.cosmi.RealmListAdapter;
import com.calvotro.daysmatter.cosmi.RealmModel;
import com.calvotro.daysmatter.cosmi.RealmObjectProxy;
import com.calvotro.daysmatter.cosmi.RealmObjectSchema;
import com.calvotro.daysmatter.cosmi.RealmSchema;
import com.calvotro.daysmatter.cosmi.StringBuilderUtil;
import com.calvotro.daysmatter.cosmi.StringRealmList;
import com.calvotro.daysmatter.cosmi.TextJoiner;
import com.calvotro.daysmatter.cosmi.UuidRealmList;
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.Table;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;

import org.bson.types.Decimal128;
import org.bson.types.ObjectId;

/**
 * Migrates the on-disk schema one version at a time. Each step checks the current version, applies
 * its changes and bumps the version, so a database at any old version runs every later step in
 * order.
 */
public class CustomRealmMigration implements MigrationCallback {

    /**
     * These names must match the stored class names exactly. schema.get returns null for a name
     * with no class, and that step is then skipped.
     */
    private final static String RealmDateContentModel = "RealmDateContentModel";
    private final static String RealmBackgroundImageModel = "RealmBackgroundImageModel";
    private final static String RealmDateCateModel = "RealmDateCateModel";
    private final static String RealmHistoryModel = "RealmHistoryModel";

    @Override
    public void migrate(MigrationContext realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.schema;
        // Every step wraps its changes in a catch that swallows all exceptions. If one addField
        // throws, the rest of that step's changes are skipped, yet the version still advances and
        // later steps still run.
        if (oldVersion == 0) {
            //两个字段一块添加
            RealmObjectSchema dateContentSchema = schema.get(RealmDateContentModel);
            RealmObjectSchema dateCateSchema = schema.get(RealmDateCateModel);
            RealmObjectSchema backgroundImageSchema = schema.get(RealmBackgroundImageModel);
            try {
                // A missing class is not an error. Its fields are simply not added, and the other
                // classes in this step are still handled.
                if (dateContentSchema != null) {
                    dateContentSchema.addField("unStar", boolean.class);
                    dateContentSchema.addField("timezoneName", String.class);
                    dateContentSchema.OooO0O0();
                }
                if (dateCateSchema != null) {
                    dateCateSchema.addField("defaultCover", String.class);
                    dateCateSchema.addField("icon", String.class);
                }
                if (backgroundImageSchema != null) {
                    backgroundImageSchema.addField("type", int.class);
                }

            } catch (Exception ignored) {
            }
            // The increment makes the next step's check true, so a version 0 database goes on
            // through version 1, 2 and beyond in this same call.
            oldVersion++;
        }
        if (oldVersion == 1) {
            RealmObjectSchema dateContentSchema = schema.get(RealmDateContentModel);
            if (dateContentSchema != null) {
                try {
                    dateContentSchema.addField("includeDueDate", boolean.class);
                    dateContentSchema.addField("preciseTimeOffset", long.class);
                } catch (Exception ignored) {
                }
            }
            oldVersion++;
        }
        // Declared before step 2 because steps 2 and 4 both create classes keyed on "id".
        final FieldAttribute PrimaryKey = FieldAttribute.PRIMARY_KEY;
        if (oldVersion == 2) {

            try {
                // create comes first in this try. If it throws, deletedAt and year_ce below are
                // not added either, since they share the same catch.
                final RealmObjectSchema entriesRelationSchema = schema.create("RealmEntriesRelationModel");
                // The id field is declared as the primary key when it is added, so existing rows
                // never hold it without that attribute.
                entriesRelationSchema.addField("id", String.class, PrimaryKey);
                entriesRelationSchema.OooO0o("id");
                entriesRelationSchema.addField("mainID", String.class);
                entriesRelationSchema.OooO0o("mainID");
                entriesRelationSchema.addField("subID", String.class);
                entriesRelationSchema.OooO0o("subID");
                entriesRelationSchema.addField("timeStamp", long.class);
                RealmObjectSchema dateContentSchema = schema.get(RealmDateContentModel);
                if (dateContentSchema != null) {
                    dateContentSchema.addField("deletedAt", long.class);
                }
                RealmObjectSchema dateHistorySchema = schema.get(RealmHistoryModel);
                if (dateHistorySchema != null) {
                    dateHistorySchema.addField("year_ce", int.class);
                }
            } catch (Exception ignored) {
            }
            oldVersion++;
        }
        // Adds two background fields, then writes the current device id into deviceIdentifier on
        // every existing background row.
        if (oldVersion == 3) {
            try {
                RealmObjectSchema backgroundImageSchema = schema.get(RealmBackgroundImageModel);
                if (backgroundImageSchema != null) {
                    backgroundImageSchema.addField("deviceIdentifier", String.class);
                    backgroundImageSchema.addField("appearanceID", String.class);
                    // The transform runs once per stored object. Any exception thrown inside it,
                    // such as a failed parse or type check, ends up in this step's catch, and the
                    // version still advances.
                    backgroundImageSchema.transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // The id is read again for each object, but every row receives the
                            // same value.
                            String deviceIdentifier = AppApplication.deviceId;
                            Object fieldValue = deviceIdentifier;
                            ProxyState proxyState = obj.proxyState;
                            proxyState.realm.OooO0Oo();
                            String stringValue = null;
                            // fieldValue starts out as the device id string. A null id skips
                            // conversion and falls through to the null-writing branch below.
                            if (fieldValue instanceof String) {
                                stringValue = (String) fieldValue;
                            }
                            String fieldName = "deviceIdentifier";
                            long columnIndex = proxyState.row.OooO0o0(fieldName);
                            RealmFieldType type = proxyState.row.Oooo0OO(columnIndex);
                            // convert the string to the column's actual type
                            if (stringValue != null && type != RealmFieldType.STRING) {
                                switch (type) {
                                    case INTEGER:
                                        // Long.parseLong throws NumberFormatException for
                                        // non-numeric text, for example "abc".
                                        fieldValue = Long.parseLong(stringValue);
                                        break;
                                    case FLOAT:
                                        fieldValue = Float.parseFloat(stringValue);
                                        break;
                                    case DOUBLE:
                                        fieldValue = Double.parseDouble(stringValue);
                                        break;
                                    case BOOLEAN:
                                        fieldValue = Boolean.parseBoolean(stringValue);
                                        break;
                                    case DECIMAL128: {
                                        // Lower-cased first so the special-value set lookups
                                        // ignore case. Only a string outside all four sets is
                                        // parsed as a number.
                                        String lowerCased = stringValue.toLowerCase();
                                        if (Decimal128.OooOOOo.contains(lowerCased)) {
                                            fieldValue = Decimal128.OooOo0o;
                                        } else if (Decimal128.OooOOo0.contains(lowerCased)) {
                                            fieldValue = Decimal128.OooOo0O;
                                        } else if (Decimal128.OooOOo.contains(lowerCased)) {
                                            fieldValue = Decimal128.OooOo00;
                                        } else if (Decimal128.OooOOoo.contains(lowerCased)) {
                                            fieldValue = Decimal128.OooOo0;
                                        } else {
                                            // The sign is taken from the leading character. "-0.5"
                                            // gives BigDecimal -0.5 with the negative flag set.
                                            fieldValue = new Decimal128(new BigDecimal(stringValue), stringValue.charAt(0) == '-');
                                        }
                                        break;
                                    }
                                    case OBJECT_ID:
                                        fieldValue = new ObjectId(stringValue);
                                        break;
                                    case UUID:
                                        fieldValue = java.util.UUID.fromString(stringValue);
                                        break;
                                    case MIXED: {
                                        fieldValue = RealmAnyType.fromString(stringValue);
                                        break;
                                    }
                                    // Parsing is tried in a fixed order: the epoch pattern, then a
                                    // plain run of digits, then the general date parser. An empty
                                    // string stores null.
                                    case DATE: {
                                        Matcher matcher = DatePatterns.epochPattern.matcher(stringValue);
                                        if (stringValue == null || stringValue.length() == 0) {
                                            fieldValue = null;
                                        } else if (matcher.find()) {
                                            String millisecsStr = matcher.group(1);
                                            // group(1) of the epoch match is read as milliseconds
                                            // since 1970. A match yielding "1000" stores a Date
                                            // one second after the epoch.
                                            long millisecs = Long.parseLong(millisecsStr);
                                            fieldValue = new Date(millisecs);
                                        } else if (DatePatterns.digitsPattern.matcher(stringValue).matches()) {
                                            // plain milliseconds value
                                            try {
                                                long millisecs = Long.parseLong(stringValue);
                                                fieldValue = new Date(millisecs);
                                            } catch (NumberFormatException e) {
                                                throw new RealmException(e.getMessage(), e);
                                            }
                                        } else {
                                            try {
                                                // The parse position is shared state, so it is reset
                                                // to 0 before each use. Otherwise parsing could
                                                // start where an earlier parse stopped.
                                                DatePatterns.parsePosition.setIndex(0);
                                                fieldValue = DateParser.parse(stringValue, DatePatterns.parsePosition);
                                            } catch (ParseException e) {
                                                // Parse failures are rethrown as RealmException,
                                                // keeping the original as the cause.
                                                throw new RealmException(e.getMessage(), e);
                                            }
                                        }
                                        break;
                                    }
                                    // Any other column kind has no string conversion, so the value
                                    // is rejected.
                                    default: {
                                        Locale locale = Locale.US;
                                        throw new IllegalArgumentException(MessageFormatter.format("Field deviceIdentifier is not a String field, and the provide value could not be automatically converted: ", deviceIdentifier, ". Use a typedsetter instead"));
                                    }
                                }
                            }

                            // From here on, the branch is chosen by the runtime class of the
                            // converted value. Most branches compare exact classes, so a subclass
                            // matches none of them and reaches the final throw. Date and byte[]
                            // are the exceptions, because they use instanceof.
                            if (fieldValue == null) {
                                proxyState.realm.OooO0Oo();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                // A null is written differently for an OBJECT link column than for
                                // every other column kind.
                                if (proxyState.row.Oooo0OO(featuredObjectIndex) == RealmFieldType.OBJECT) {
                                    proxyState.row.Oooo(featuredObjectIndex);
                                } else {
                                    obj.OooO0OO();
                                    proxyState.row.OooOOOO(featuredObjectIndex);
                                }
                            } else if (fieldValue.getClass() == Boolean.class) {
                                proxyState.realm.OooO0Oo();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                proxyState.row.OooOOo0(featuredObjectIndex, (Boolean) fieldValue);
                            } else if (fieldValue.getClass() == Short.class) {
                                proxyState.realm.OooO0Oo();
                                obj.OooO0OO();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                // Short, Integer and Byte are all widened to long before writing.
                                // So (short) 5 and 5L store the same value.
                                proxyState.row.OooOoo(featuredObjectIndex, ((Short) fieldValue).longValue());
                            } else if (fieldValue.getClass() == Integer.class) {
                                proxyState.realm.OooO0Oo();
                                obj.OooO0OO();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                proxyState.row.OooOoo(featuredObjectIndex, ((Integer) fieldValue).longValue());
                            } else if (fieldValue.getClass() == Long.class) {
                                proxyState.realm.OooO0Oo();
                                obj.OooO0OO();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                proxyState.row.OooOoo(featuredObjectIndex, (Long) fieldValue);
                            } else if (fieldValue.getClass() == Byte.class) {
                                proxyState.realm.OooO0Oo();
                                obj.OooO0OO();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                proxyState.row.OooOoo(featuredObjectIndex, ((Byte) fieldValue).longValue());
                            } else if (fieldValue.getClass() == Float.class) {
                                proxyState.realm.OooO0Oo();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                proxyState.row.OooOO0(featuredObjectIndex, (Float) fieldValue);
                            } else if (fieldValue.getClass() == Double.class) {
                                proxyState.realm.OooO0Oo();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                proxyState.row.Oooo0o0(featuredObjectIndex, (Double) fieldValue);
                            } else if (fieldValue.getClass() == String.class) {
                                proxyState.realm.OooO0Oo();
                                obj.OooO0OO();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                proxyState.row.OooO0oO(featuredObjectIndex, (String) fieldValue);
                            } else if (fieldValue instanceof Date) {
                                proxyState.realm.OooO0Oo();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                proxyState.row.Oooo0O0(featuredObjectIndex, (Date) fieldValue);
                            } else if (fieldValue instanceof byte[]) {
                                proxyState.realm.OooO0Oo();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                proxyState.row.Oooo0oo(featuredObjectIndex, (byte[]) fieldValue);
                            } else if (fieldValue.getClass() == DynamicRealmObject.class) {
                                proxyState.realm.OooO0Oo();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                DynamicRealmObject dynamicRealmObject = (DynamicRealmObject) fieldValue;
                                ProxyState featuredObjectProxyState = dynamicRealmObject.proxyState;
                                BaseRealm objRealm = featuredObjectProxyState.realm;
                                BaseRealm parentRealm = proxyState.realm;
                                // A link target must itself be a managed row. An object without a
                                // realm or row is refused before anything is written.
                                if (objRealm == null || featuredObjectProxyState.row == null) {
                                    throw new IllegalArgumentException("Cannot link to objects that are not part of the Realm.");
                                }
                                // The realms are compared by reference, so two separate instances
                                // of the same file still count as different.
                                if (parentRealm != objRealm) {
                                    throw new IllegalArgumentException("Cannot add an object from another Realm instance.");
                                }
                                Table parentTable = proxyState.row.OooOO0o().OooOOO0(featuredObjectIndex);
                                Table childTable = featuredObjectProxyState.row.OooOO0o();
                                // The child's table must be accepted by the column's target table.
                                // The error names both tables.
                                if (!parentTable.OooOOo0(childTable)) {
                                    Locale locale = Locale.US;
                                    throw new IllegalArgumentException(TextJoiner.join("Type of object is wrong. Was ", childTable.OooOOO(), ", expected ", parentTable.OooOOO()));
                                }
                                // link the new child
                                proxyState.row.OooOoOO(featuredObjectIndex, featuredObjectProxyState.row.OoooO0());
                            } else if (fieldValue.getClass() == RealmList.class) {
                                proxyState.realm.OooO0Oo();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                RealmFieldType realmFieldType = proxyState.row.Oooo0OO(featuredObjectIndex);
                                RealmList list = (RealmList) fieldValue;
                                switch (realmFieldType) {
                                    case OBJECT_LIST:
                                        // Only the first element is inspected here, to reject
                                        // typed model instances. Every element is then checked in
                                        // the loop below.
                                        if (!list.isEmpty()) {
                                            Object realmList;
                                            if (list.isManaged()) {
                                                list.OooO0oO();
                                                if (((OsList) list.OooOO0o.osList).Oooo000()) {
                                                    throw new IndexOutOfBoundsException("The list is empty.");
                                                }
                                                realmList = list.get(0);
                                            } else {
                                                // For an unmanaged list, the first element is read
                                                // from its in-memory backing list.
                                                ArrayList<?> tempList = list.OooOOO;
                                                if (tempList == null || tempList.isEmpty()) {
                                                    throw new IndexOutOfBoundsException("The list is empty.");
                                                }
                                                realmList = tempList.get(0);
                                            }
                                            if (!(realmList instanceof DynamicRealmObject) &&
                                                    RealmModel.class.isAssignableFrom(realmList.getClass())) {
                                                throw new IllegalArgumentException("RealmList must contain `DynamicRealmObject's, not Java model classes.");
                                            }
                                        }
                                        long listRef = proxyState.row.OooO0o0(fieldName);
                                        OsList osList = proxyState.row.OooOoo0(listRef);
                                        Table linkTargetTable = osList.OooOO0o;
                                        String linkedClassName = linkTargetTable.OooO0oO();
                                        Class<?> clazz = list.OooOO0O;
                                        boolean skipCheck = false;
                                        // When the list carries an element class, its table name
                                        // is compared once against the link target, and the
                                        // per-element table check is skipped.
                                        if (clazz != null) {
                                            String className = proxyState.realm.OooOOo().OooO0Oo(clazz).OooO0oO();
                                            if (!linkedClassName.equals(className)) {
                                                Locale locale = Locale.US;
                                                throw new IllegalArgumentException("The elements in the list are not the proper type. " +
                                                        "Was " + className + " expected " + linkedClassName + ".");
                                            }
                                            skipCheck = true;
                                        }

                                        long size = list.size();
                                        // The size is cast to int for the array length.
                                        long[] ptrs = new long[(int) size];
                                        // Every element is validated and its row pointer collected
                                        // before the stored list is touched. A failure at any
                                        // index leaves the existing links unchanged.
                                        for (int i = 0; i < size; i++) {
                                            RealmObjectProxy rlmObject = (RealmObjectProxy) list.get(i);
                                            if (rlmObject.realmGet$proxyState().realm != proxyState.realm) {
                                                throw new IllegalArgumentException("Each element in 'list' must belong to the same Realm instance.");
                                            }

                                            if (!skipCheck &&
                                                    !linkTargetTable.OooOOo0(rlmObject.realmGet$proxyState().row.OooOO0o())) {
                                                Locale locale = Locale.US;
                                                String actualClassName = rlmObject.realmGet$proxyState().row.OooOO0o().OooO0oO();
                                                throw new IllegalArgumentException(StringBuilderUtil.appendAndBuild(
                                                        new StringBuilder("Element at index ").append(i)
                                                                .append(" is not the proper type. Was '")
                                                                .append(actualClassName).append("' expected '"),
                                                        linkedClassName, "'."));
                                            }
                                            ptrs[i] = rlmObject.realmGet$proxyState().row.OoooO0();
                                        }

                                        // The stored list is cleared, then refilled in the
                                        // original element order, so duplicates in the source list
                                        // stay duplicates.
                                        osList.Oooo0();
                                        for (long ptr : ptrs) {
                                            osList.OooOO0O(ptr);
                                        }
                                        break;
                                    case INTEGER_LIST:
                                    case BOOLEAN_LIST:
                                    case STRING_LIST:
                                    case BINARY_LIST:
                                    case DATE_LIST:
                                    case FLOAT_LIST:
                                    case DOUBLE_LIST:
                                    case DECIMAL128_LIST:
                                    case OBJECT_ID_LIST:
                                    case UUID_LIST:
                                    case MIXED_LIST: {
                                        long featuredObjectIndex0 = proxyState.row.OooO0o0(fieldName);
                                        // Each primitive list kind maps to one boxed element
                                        // class, and that class picks the adapter below. A kind
                                        // added to the case labels needs an entry in both
                                        // switches.
                                        OsList osList0 = proxyState.row.Oooo00O(featuredObjectIndex0, realmFieldType);

                                        Class<?> elementType;
                                        switch (realmFieldType) {
                                            case MIXED_LIST:
                                                elementType = RealmAnyType.class;
                                                break;
                                            case STRING_LIST:
                                                elementType = String.class;
                                                break;
                                            case INTEGER_LIST:
                                                elementType = Long.class;
                                                break;
                                            case BOOLEAN_LIST:
                                                elementType = Boolean.class;
                                                break;
                                            case BINARY_LIST:
                                                elementType = byte[].class;
                                                break;
                                            case DOUBLE_LIST:
                                                elementType = Double.class;
                                                break;
                                            case FLOAT_LIST:
                                                elementType = Float.class;
                                                break;
                                            case DATE_LIST:
                                                elementType = Date.class;
                                                break;
                                            case DECIMAL128_LIST:
                                                elementType = Decimal128.class;
                                                break;
                                            case OBJECT_ID_LIST:
                                                elementType = ObjectId.class;
                                                break;
                                            case UUID_LIST:
                                                elementType = java.util.UUID.class;
                                                break;
                                            default:
                                                throw new IllegalArgumentException("Unsupported type: " + realmFieldType);
                                        }

                                        // Write the values
                                        BaseRealm realm = proxyState.realm;
                                        RealmListAdapter adapter;
                                        if (realmFieldType == RealmFieldType.STRING_LIST) {
                                            adapter = new StringRealmList(realm, osList0, (Class<String>) elementType);
                                        } else if (realmFieldType == RealmFieldType.INTEGER_LIST) {
                                            adapter = new IntegerRealmList(realm, osList0, (Class<Long>) elementType);
                                        } else if (realmFieldType == RealmFieldType.BOOLEAN_LIST) {
                                            // Boolean and Date lists share one adapter class and
                                            // are told apart by the trailing 0 or 1.
                                            adapter = new PrimitiveRealmList(realm, osList0, (Class<Boolean>) elementType, 0);
                                        } else if (realmFieldType == RealmFieldType.BINARY_LIST) {
                                            adapter = new ByteArrayRealmList(realm, osList0, (Class<byte[]>) elementType);
                                        } else if (realmFieldType == RealmFieldType.DOUBLE_LIST) {
                                            adapter = new RealmDoubleListAccessor(realm, osList0, (Class<Double>) elementType);
                                        } else if (realmFieldType == RealmFieldType.FLOAT_LIST) {
                                            adapter = new FloatRealmList(realm, osList0, (Class<Float>) elementType);
                                        } else if (realmFieldType == RealmFieldType.DATE_LIST) {
                                            adapter = new PrimitiveRealmList(realm, osList0, (Class<Date>) elementType, 1);
                                        } else if (realmFieldType == RealmFieldType.DECIMAL128_LIST) {
                                            adapter = new Decimal128RealmList(realm, osList0, (Class<Decimal128>) elementType);
                                        } else if (realmFieldType == RealmFieldType.OBJECT_ID_LIST) {
                                            adapter = new ObjectIdRealmList(realm, osList0, (Class<ObjectId>) elementType);
                                        } else if (realmFieldType == RealmFieldType.UUID_LIST) {
                                            adapter = new UuidRealmList(realm, osList0, (Class<java.util.UUID>) elementType);
                                        } else if (realmFieldType == RealmFieldType.MIXED_LIST) {
                                            adapter = new RealmAnyListAdapter(realm, osList0, (Class<RealmAnyType>) elementType);
                                        } else {
                                            throw new IllegalArgumentException("Unexpected list type: " + realmFieldType.name());
                                        }

                                        // Same size managed list: overwrite in place; otherwise clear and append
                                        if (!list.isManaged() || osList0.OoooOOO() != list.size()) {
                                            osList0.Oooo0();
                                            for (Object obj0 : list) {
                                                adapter.addValue(obj0);
                                                // For a null element, appendValue is not called; the
                                                // adapter's list gets its own call instead.
                                                if (obj0 == null) {
                                                    ((OsList) adapter.osList).OooO0oo();
                                                    continue;
                                                }
                                                adapter.appendValue(obj0);
                                            }
                                        } else {
                                            // In-place path: index i follows the source list. A
                                            // null removes at i, and any other value is inserted
                                            // at i.
                                            int i = 0;
                                            for (Object obj0 : list) {
                                                adapter.addValue(obj0);
                                                adapter.getItem(i);
                                                if (obj0 == null) {
                                                    adapter.removeIndex(i);
                                                } else {
                                                    adapter.insertItem(i, obj0);
                                                }
                                                i++;
                                            }
                                        }

                                        break;
                                    }
                                    default:
                                        // A RealmList value may only be written to a list column.
                                        // A scalar or link column is rejected by name.
                                        throw new IllegalArgumentException("Field '" + fieldName + "' is not a list but a " + realmFieldType);
                                }
                            } else if (fieldValue.getClass() == Decimal128.class) {
                                proxyState.realm.OooO0Oo();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                proxyState.row.Oooo000(featuredObjectIndex, (Decimal128) fieldValue);
                            } else if (fieldValue.getClass() == ObjectId.class) {
                                proxyState.realm.OooO0Oo();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                proxyState.row.OooO0oo(featuredObjectIndex, (ObjectId) fieldValue);
                            } else if (fieldValue.getClass() == java.util.UUID.class) {
                                proxyState.realm.OooO0Oo();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                proxyState.row.OooOo0o(featuredObjectIndex, (java.util.UUID) fieldValue);
                            } else if (fieldValue.getClass() == RealmAnyType.class) {
                                RealmAnyType realmAnyType = (RealmAnyType) fieldValue;
                                proxyState.realm.OooO0Oo();
                                long featuredObjectIndex = proxyState.row.OooO0o0(fieldName);
                                // A RealmAnyType is unwrapped, and only its held value is written.
                                proxyState.row.OooOooo(featuredObjectIndex, realmAnyType.getValue());
                            } else {
                                // Reached by any value whose exact class has no branch above,
                                // including subclasses of the listed types.
                                throw new IllegalArgumentException("Value is of an type not supported: " + String.valueOf(fieldValue.getClass()));
                            }

                        }
                    });
                }
            } catch (Exception ignored) {

            }
            oldVersion++;
        }
        // Creates the default-entries relation class, keyed on id. If the class already exists,
        // create throws and its other fields are not added in this step.
        if (oldVersion == 4) {
            try {
                final RealmObjectSchema defaultEntriesSchema = schema.create("RealmDefaultEntriesRelationModel");
                defaultEntriesSchema.addField("id", String.class, PrimaryKey);
                defaultEntriesSchema.OooO0o("id");
                defaultEntriesSchema.addField("eventID", String.class);
                defaultEntriesSchema.addField("createdAt", long.class);
            } catch (Exception ignored) {

            }
            oldVersion++;
        }
        if (oldVersion == 5) {
            //背景
            try {
                RealmObjectSchema backgroundImageSchema = schema.get(RealmBackgroundImageModel);
                if (backgroundImageSchema != null) {
                    backgroundImageSchema.addField("serverStyleSheetJson", String.class);
                }
            } catch (Exception ignored) {

            }
            oldVersion++;
        }
        // The int field is added without a default, so existing rows start with the int default of
        // 0.
        if (oldVersion == 6) {
            try {
                RealmObjectSchema dateContentSchema = schema.get(RealmDateContentModel);
                if (dateContentSchema != null) {
                    dateContentSchema.addField("status", int.class);
                }
            } catch (Exception ignored) {

            }
            oldVersion++;
        }
        // This is the last step, and it does not advance oldVersion. A new step added after it
        // must first add the increment here, or it will never run.
        if (oldVersion == 7) {
            //背景增加memo字段
            try {
                RealmObjectSchema backgroundImageSchema = schema.get(RealmBackgroundImageModel);
                if (backgroundImageSchema != null) {
                    backgroundImageSchema.addField("cloudURL", String.class);
                    // The boolean and long fields added here start at false and 0 on existing
                    // rows, since no transform fills them.
                    backgroundImageSchema.addField("isDelete", boolean.class);
                    backgroundImageSchema.addField("createdAt", long.class);
                    backgroundImageSchema.addField("deletedAt", long.class);
                    backgroundImageSchema.addField("location", String.class);
                    backgroundImageSchema.addField("stickerData", String.class);
                    backgroundImageSchema.addField("effectInfo", String.class);
                    backgroundImageSchema.addField("metaData", String.class);
                    backgroundImageSchema.addField("dateInAlbum", long.class);

                    // All twelve fields share one try. If one throws, the ones after it in this
                    // list are not added.
                    backgroundImageSchema.addField("identifier", String.class);
                    backgroundImageSchema.addField("memo", String.class);
                    backgroundImageSchema.addField("needPassword", boolean.class);


                }
            } catch (Exception ignored) {

            }
        }
    }
}
