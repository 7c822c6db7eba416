/*
 * Passes a Realm and its column indices to RealmSchemaHelper and adds no behaviour of its own.
 */
package com.calvotro.daysmatter.cosmi;

public final class RealmDataSource extends RealmSchemaHelper {
    public RealmDataSource(io.realm.Realm realm, RealmColumnIndices columnIndices) {
        super(realm, columnIndices);
    }
}
