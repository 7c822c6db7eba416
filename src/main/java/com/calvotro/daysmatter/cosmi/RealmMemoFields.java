/*
 * Declares Realm-style getters and setters for a record with id, main and sub identifiers, and a
 * timestamp.
 */
package com.calvotro.daysmatter.cosmi;

public interface RealmMemoFields {
   String realmGet$id();

   String realmGet$mainID();

   String realmGet$subID();

   long realmGet$timeStamp();

   void realmSet$id(String value);

   void realmSet$mainID(String value);

   void realmSet$subID(String value);

   void realmSet$timeStamp(long value);
}
