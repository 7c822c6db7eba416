/*
 * Provides one counter map, keyed by `io.sentry.clientreport.OooO0OO`, holding a fresh
 * `AtomicLong` set to 0 for every pairing of an `OooO0o0` reason with an `EventCategory`. The map
 * itself is read-only, but each `AtomicLong` value can still be incremented.
 */
package com.calvotro.daysmatter.cosmi;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

public final class ClientReportCounterFactory implements io.sentry.util.OooOO0.OooO00o {
    /**
     * Reads `source` at the sum of the three offsets.
     */
    public static char charAtSum(int first, int second, int third, CharSource source) {
        return source.charAt(first + second + third);
    }

    public static StringBuilder startBuilder(String s) {
        return new StringBuilder().append(s);
    }

    @Override
    public Object OooO0OO() {
        // Keys are built from each reason's `getReason()` and each category's `getCategory()`, so
        // the map holds at most one entry per reason/category pair.
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap<>();
        for (io.sentry.clientreport.OooO0o0 reason : io.sentry.clientreport.OooO0o0.values()) {
            for (EventCategory eventCategory : EventCategory.values()) {
                concurrentHashMap.put(new io.sentry.clientreport.OooO0OO(reason.getReason(), eventCategory.getCategory()), new AtomicLong(0L));
            }
        }
        return Collections.unmodifiableMap(concurrentHashMap);
    }
}
