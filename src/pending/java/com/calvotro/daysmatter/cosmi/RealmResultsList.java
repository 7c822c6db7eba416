/*
 * RealmModelResults subclass that adds nothing and passes the realm, native OsResults and element
 * adapter straight to the parent constructor.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.internal.OsResults;

public final class RealmResultsList<E> extends RealmModelResults<E> {

    public RealmResultsList(final io.realm.BaseRealm realm, final OsResults osResults, final RealmModelResults.ElementAdapter iterable) {
        super(realm, osResults, iterable);
    }
}
