/*
 * Casts its argument to Map.Entry, passes it with "it" to ooOoOO.OooO0o, then joins key and value;
 * null parts print as "null".
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Map;

/**
 * Formats a map entry as "key:value".
 */
public final class MapEntryFormatter implements oo0o00OO {

    @Override
    public final Object invoke(Object o) {
        Map.Entry entry = (Map.Entry) o;
        ooOoOO.OooO0o(entry, "it");
        return entry.getKey() + ":" + entry.getValue();
    }
}
