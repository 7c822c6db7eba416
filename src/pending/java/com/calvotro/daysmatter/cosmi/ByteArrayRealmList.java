/*
 * Adapts a Realm OsList of byte arrays to the RealmListAdapter element operations. Add, get, set
 * and insert cast each element to byte[] and pass it to the matching OsList call. addValue stores
 * nothing; it only checks the value's type.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.internal.OsList;

import java.util.Locale;

/**
 * Stores byte[] elements in the OsList held in primaryStore. Indices are widened to long for
 * every list call.
 */
public final class ByteArrayRealmList extends RealmListAdapter {
   @Override
   public final void addItem(Object value) {
      ((OsList)this.primaryStore).OooO00o((byte[])value);
   }

   @Override
   public final void addValue(Object value) {
      // Null passes this check. Any non-null value that is not a byte[] throws
      // IllegalArgumentException naming the expected type and the actual class.
      if (value != null) {
         if (!(value instanceof byte[])) {
            String format = "Unacceptable value type. Acceptable: %1$s, actual: %2$s .";
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, format, "byte[]", value.getClass().getName()));
         }
      }
   }

   @Override
   public final Object getItem(int index) {
      return (byte[])((OsList)this.primaryStore).OooOOo((long)index);
   }

   @Override
   public final void setItem(int index, Object value) {
      byte[] bytes = (byte[])value;
      ((OsList)this.primaryStore).OooOOoo((long)index, bytes);
   }

   @Override
   public final void insertItem(int index, Object value) {
      byte[] bytes = (byte[])value;
      ((OsList)this.primaryStore).Oooo0O0((long)index, bytes);
   }

   public ByteArrayRealmList(io.realm.Realm realm, OsList list, Class clazz) {
      super(realm, list, clazz);
   }
}
