/*
 * Keeps one SharedPreferences-backed store per name and answers key lookups from a snapshot of all
 * its values, loaded once. Names with the "direct_boot:" prefix open in device protected storage.
 * Other names return null while the user is locked on devices with direct boot support. Each new
 * store registers a change listener, which clearInstances unregisters before emptying the cache.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import java.util.ArrayList;
import java.util.Map;

public final class PreferenceStore2 implements ValueLookup {
  public static final AnimatorCollection<String, PreferenceStore2> INSTANCES = new AnimatorCollection<>();

  /**
   * Returns the store with the given name, creating and caching it if it is not yet in memory.
   * Names starting with "direct_boot:" are opened in device protected storage.
   *
   * @param context the context of the application
   * @param name the name of the store to retrieve
   * @param counter run when the store's preferences change
   * @return the store, or null while credential protected storage is still locked
   */
  public static PreferenceStore2 getInstance(
      Context context, String name, CounterIncrementer counter
  ) {
    // Non-prefixed names get null until the user unlocks, so callers must handle a null store.
    if (DirectBootSupport.isSupported() && !name.startsWith("direct_boot:")) {
      if (DirectBootSupport.isSupported() && !DirectBootSupport.isUserUnlocked(context)) {
        return null;
      }
    }
    // Static synchronized clearInstances locks the same class object, so creating and clearing
    // stores never interleave.
    synchronized (PreferenceStore2.class) {
      PreferenceStore2 instance = INSTANCES.getOrDefault(name, null);
      if (instance == null) {
        // Opening preferences can read disk on the calling thread, so StrictMode disk-read checks
        // are relaxed here and restored in finally even if creation throws.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        SharedPreferences preferences;
        try {
          if (!name.startsWith("direct_boot:")) {
            int mode = StorageMode.CURRENT;
            preferences = SharedPreferencesFactory.create(context, name);
          } else {
            Context storageContext = DirectBootSupport.isSupported()
                ? context.createDeviceProtectedStorageContext()
                : context;
            // Drops the 12-character prefix, so "direct_boot:flags" opens the file "flags".
            String storeName = name.substring(12);
            int mode = StorageMode.CURRENT;
            preferences = SharedPreferencesFactory.create(storageContext, storeName);
          }
        } finally {
          StrictMode.setThreadPolicy(policy);
        }
        instance = new PreferenceStore2(preferences, counter);
        INSTANCES.put(name, instance);
      }
      return instance;
    }
  }

  public static synchronized void clearInstances() {
    for (PreferenceStore2 store : INSTANCES.values()) {
      store.preferences.unregisterOnSharedPreferenceChangeListener(store.changeListener);
    }
    INSTANCES.clear();
  }

  public final SharedPreferences preferences;
  public final PreferenceChangeListener changeListener;
  public final Object lock = new Object();
  public final Runnable changeCallback;
  public final ArrayList listeners = new ArrayList();

  /**
   * Volatile lets lookup's unlocked first read see a fully published map.
   */
  public volatile Map<String, ?> allValues;

  public PreferenceStore2(
      SharedPreferences preferences, CounterIncrementer counterIncrementer
  ) {
    PreferenceChangeListener listener = new PreferenceChangeListener();
    listener.store = this;
    changeListener = listener;
    this.preferences = preferences;
    changeCallback = counterIncrementer;
    preferences.registerOnSharedPreferenceChangeListener(changeListener);
  }

  @Override
  public final Object lookup(String key) {
    Map<String, ?> values = allValues;
    if (values == null) {
      synchronized (lock) {
        values = allValues;
        if (values == null) {
          StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
          try {
            // The whole map loads once under the lock, and later calls skip locking.
            values = allValues = preferences.getAll();
          } finally {
            StrictMode.setThreadPolicy(policy);
          }
        }
      }
    }
    // A missing key yields null.
    return values != null ? values.get(key) : null;
  }
}
