/*
 * Passes the native pointers of Realm query arguments, together with a key-path mapping and a
 * condition, to a table query.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;

public final class RealmQueryBinder {

    public static void bindArguments(TableQuery query, OsKeyPathMapping mapping, String condition, RealmAnyType... values) {
        long[] pointers = new long[values.length];
        try {
            for (int i = 0; i < values.length; i++) {
                pointers[i] = values[i].getNativePointer();
            }
        } catch (IllegalStateException e) {
            throw new IllegalArgumentException("Unmanaged Realm objects are not valid query arguments", e);
        }
        query.OooOO0O(mapping, condition, pointers);
    }
}
