/*
 * Lock-guarded key-value store. Values go into a HashMap under string keys and come back checked
 * against a requested type. Non-"sentry:" keys can be cleared in bulk. Every operation acquires
 * the lock token and closes it on both the normal and the exceptional path.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.ApiStatus;

public final class SavedValueStore {
    public final HashMap values = new HashMap<>();
    public final ArrayList observers = new ArrayList<>();
    public final io.sentry.util.AutoClosableReentrantLock lock = new io.sentry.util.AutoClosableReentrantLock();
    public AttachmentItem attachment = null;
    public AttachmentItem fallbackAttachment = null;
    public AttachmentItem lastAttachment = null;

    /**
     * Removes every entry whose key does not start with "sentry:".
     */
    @ApiStatus.Internal
    public final void clearSentryEntries() {
        // On failure the token is closed in the catch block and any close error is attached as
        // suppressed before rethrowing. Otherwise it is closed after the loop.
        io.sentry.ISentryLifecycleToken token = this.lock.acquire();
        try {
            Iterator iterator = this.values.entrySet().iterator();

            while(true) {
                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    // Null keys are removed too. Example: keys "sentry:release", "user" and null
                    // leave only "sentry:release".
                    if (entry.getKey() != null && ((String) entry.getKey()).startsWith("sentry:")) {
                        continue;
                    }

                    iterator.remove();
                }
                break;
            }
        } catch (Throwable e) {
            try {
                token.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }

            throw e;
        }

        token.close();
    }

    /**
     * Returns null when the key is missing, the value is null, or the value has another type.
     */
    public final Object get(Class type, String key) {
        io.sentry.ISentryLifecycleToken token = this.lock.acquire();
        Object result;
        try {
            Object value = this.values.get(key);
            if (type.isInstance(value)) {
                result = value;
            } else {
                // Example: get(int.class, "count") with an Integer 5 stored fails isInstance on
                // int.class. The "int" lookup yields Integer, which matches, so 5 is returned.
                Class wrapperType = (Class)SavedValueStore.primitiveWrappers.get(type.getCanonicalName());
                if (
                        value != null
                                && type.isPrimitive()
                                && wrapperType != null
                                && wrapperType.isInstance(value)
                ) {
                    result = value;
                } else {
                    result = null;
                }
            }
        } catch (Throwable e) {
            try {
                token.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }

            throw e;
        }
        token.close();
        return result;
    }

    /**
     * Arguments are value then key. An existing key is overwritten, and a stored null later reads
     * back as null.
     */
    public final void put(Object value, String key) {
        io.sentry.ISentryLifecycleToken token = this.lock.acquire();
        try {
            this.values.put(key, value);
        } catch (Throwable e) {
            try {
                token.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }

            throw e;
        }
        token.close();
    }

    // Primitive type names mapped to their wrapper classes
    public static final HashMap primitiveWrappers = new HashMap<>();

    static {
        SavedValueStore.primitiveWrappers.put("boolean", Boolean.class);
        SavedValueStore.primitiveWrappers.put("char", Character.class);
        SavedValueStore.primitiveWrappers.put("byte", Byte.class);
        SavedValueStore.primitiveWrappers.put("short", Short.class);
        SavedValueStore.primitiveWrappers.put("int", Integer.class);
        SavedValueStore.primitiveWrappers.put("long", Long.class);
        SavedValueStore.primitiveWrappers.put("float", Float.class);
        SavedValueStore.primitiveWrappers.put("double", Double.class);
    }
}
