package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel;

/**
 * The Realm transaction that saves a relation model; target must be that model.
 */
public final class SaveModelTransaction implements io.realm.Realm.Transaction {
    public final Object target;

    public SaveModelTransaction(Object target) {
        this.target = target;
    }

    // The other two roles were a Sentry scope callback and a Sentry JSON reader, merged in here
    // by R8; they read members of the Sentry SDK, so they are left out.

    @Override
    public void execute(io.realm.Realm realm) {
        RealmEntriesRelationModel.Companion.saveSyncInTrans(realm, (RealmEntriesRelationModel) this.target);
    }
}
