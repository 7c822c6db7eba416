/*
 * Interface for a string-keyed bitmap cache: lookup, insertion, removal and listing of the stored
 * keys.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;

import java.util.Collection;

public interface BitmapCache {
   Bitmap get2(String key);

   Collection<String> keys();

   Bitmap remove(String key);

   boolean put2(String key, Bitmap bitmap);
}
