/*
 * Wraps an ObjectId for Realm's mixed-value column and converts it back into a native value.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;

import org.bson.types.ObjectId;

public final class ObjectIdRealmAny extends ManagedValue {
   public ObjectIdRealmAny(Serializable val, RealmAnyType.ColumnType type, NativeRealmAny nativePointer) {
      super(val, type, nativePointer);
   }

   @Override
   public final NativeRealmAny toNativeRealmAny() {
      // Class.cast throws ClassCastException when the held value is not an ObjectId.
      return new NativeRealmAny((ObjectId)ObjectId.class.cast(this.value));
   }
}
