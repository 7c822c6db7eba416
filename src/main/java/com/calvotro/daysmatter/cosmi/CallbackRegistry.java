/*
 * Holds one static, thread-safe raw map shared process-wide, plus a no-argument completion
 * callback interface.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.ConcurrentHashMap;

public final class CallbackRegistry {
    public static final ConcurrentHashMap registry = new ConcurrentHashMap();

    public interface Callback2 {
        void onComplete();
    }
}
