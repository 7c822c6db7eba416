/*
 * Holds a consent status object, either in a lazily created shared instance or in a new manager
 * built from a one-character symbol.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.text.TextUtils;

public final class ConsentManager {
    public Object status;
    public static ConsentManager instance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ConsentManager getInstance() {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    // Single-character symbols map to a status, anything else stays uninitialized
    public static ConsentManager fromSymbol(String str) {
        Object obj = ConsentStatus.UNINITIALIZED;
        if (!TextUtils.isEmpty(str) && str.length() <= 1) {
            obj = ConsentSettings.fromChar(str.charAt(0));
        }
        // Each call builds a new manager; the shared instance from getInstance is not touched.
        ConsentManager manager = new ConsentManager();
        manager.status = obj;
        return manager;
    }

    public String getStoredValue() {
        return AuthHelper.load((Context) this.status, null);
    }
}
