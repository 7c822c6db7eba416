/*
 * Declares typed read and write access to one Realm object's columns, each addressed by a numeric
 * column key. A caller first turns a column name into a key with getColumnKey, then uses the
 * getter or setter that matches getColumnType. The collection getters return the native list, set
 * or map for a column, and their typed variants take the element field type. copyFor gives an
 * accessor tied to another shared realm, and isValid and isLoaded report the object's state.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsMap;
import io.realm.internal.OsSet;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.core.NativeRealmAny;

import java.util.Date;
import java.util.UUID;

import org.bson.types.Decimal128;
import org.bson.types.ObjectId;

public interface RealmObjectAccessor {
   OsSet getSetOfType(long columnKey, RealmFieldType type);

   boolean isValid();

   Decimal128 getDecimal128(long columnKey);

   boolean isLoaded();

   OsMap getMap(long columnKey);

   /**
    * Turns a column name into the key that the other accessors take.
    */
   long getColumnKey(String columnName);

   void setString(long columnKey, String value);

   void setObjectId(long columnKey, ObjectId value);

   void setFloat(long columnKey, float value);

   NativeRealmAny getRealmAny(long columnKey);

   Table getTable();

   boolean isNull(long columnKey);

   void setNull(long columnKey);

   byte[] getBytes(long columnKey);

   OsSet getSet(long columnKey);

   void setBoolean(long columnKey, boolean value);

   ObjectId getObjectId(long columnKey);

   float getFloat(long columnKey);

   double getDouble(long columnKey);

   UUID getUUID(long columnKey);

   boolean getBoolean(long columnKey);

   void setUUID(long columnKey, UUID value);

   String getString(long columnKey);

   long getLong(long columnKey);

   void setLong(long columnKey, long value);

   void setLink(long columnKey, long value);

   OsList getList(long columnKey);

   Date getDate(long columnKey);

   void setLinkKey(long columnKey, long value);

   void clearLink(long columnKey);

   boolean isLinkNull(long columnKey);

   void setDecimal128(long columnKey, Decimal128 value);

   /**
    * The field type tells which element kind the native list should hold.
    */
   OsList getListOfType(long columnKey, RealmFieldType type);

   OsMap getMapOfType(long columnKey, RealmFieldType type);

   void setDate(long columnKey, Date value);

   /**
    * Reports a column's field type, which decides which getter or setter fits it.
    */
   RealmFieldType getColumnType(long columnKey);

   void setDouble(long columnKey, double value);

   /**
    * Returns an accessor bound to the given shared realm.
    */
   RealmObjectAccessor copyFor(OsSharedRealm realm);

   void setBytes(long columnKey, byte[] value);

   long getKey();

   String[] getColumnNames();
}
