/*
 * Holds typed key-value maps for string, boolean, int, long and float preferences, plus an
 * initialized flag, a dirty flag and a pending value; stringValues starts null rather than empty.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PreferenceStore implements AnalyticsInstance {
    public final AtomicBoolean initialized = new AtomicBoolean();
    public HashMap<String, String> stringValues = null;
    /**
     * With capacity 16 and load factor 1.0, each map holds 16 entries before its first resize.
     */
    public final HashMap<String, Boolean> booleanValues = new HashMap<>(16, 1.0f);
    public final HashMap<String, Integer> intValues = new HashMap<>(16, 1.0f);
    public final HashMap<String, Long> longValues = new HashMap<>(16, 1.0f);
    public final HashMap<String, Float> floatValues = new HashMap<>(16, 1.0f);
    public Object pendingValue = null;
    public boolean dirty = false;
    public final String[] keys = new String[0];
    public final CompatUtils lock = new CompatUtils(1);
}
