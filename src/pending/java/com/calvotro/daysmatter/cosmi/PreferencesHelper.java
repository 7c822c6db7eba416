/*
 * Opens preferences by file name. An empty name yields a new in-memory store. Any other name goes
 * to the context's private SharedPreferences while a per-thread guard is cleared.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesHelper {
    // Per-thread flag that rejects re-entrant preference access.
    public final static ReentryGuard guard = new ReentryGuard();

    public static SharedPreferences openPreferences(Context context, String fileName) {
        InMemoryPreferences inMemoryPreferences = null;
        if (fileName.equals(""))
            inMemoryPreferences = new InMemoryPreferences();
        if (inMemoryPreferences != null)
            return inMemoryPreferences;
        // A false guard means a call is already in progress on this thread, so the request is
        // rejected.
        if (!guard.get()) {
            throw new IllegalArgumentException();
        }
        guard.set(false);
        try {
            return context.getSharedPreferences(fileName, 0);
        } finally {
            guard.set(true);
        }
    }

}
