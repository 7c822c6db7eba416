/*
 * A Realm transaction that applies one LocalRelation through LocalRealmDataSource.applyRelation. A
 * non-null result string is appended to the list the caller passed in, and the caller reads that
 * list once the transaction has run.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import com.calvotro.cldb_android.LocalRelation;

import java.util.ArrayList;
import java.util.List;

public final class RelationCollector implements io.realm.Realm.Transaction {
    public final LocalRealmDataSource dataSource;
    public final LocalRelation relation;
    public final List results;

    public RelationCollector(LocalRealmDataSource dataSource, LocalRelation relation, ArrayList results) {
        this.dataSource = dataSource;
        this.relation = relation;
        this.results = results;
    }

    @Override
    public final void execute(io.realm.Realm realm) {
        // Intrinsics.checkNotNull throws NullPointerException when Realm passes a null instance.
        Intrinsics.checkNotNull(realm);
        String applyRelation = this.dataSource.applyRelation(realm, this.relation);
        if (applyRelation != null) {
            this.results.add(applyRelation);
        }
    }
}
