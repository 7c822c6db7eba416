package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;

import java.util.List;

/**
 * The Realm transaction that saves a list of events; target must be that List, or execute throws
 * ClassCastException.
 */
public final class DelegatingCallback implements io.realm.Realm.Transaction {
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    // The other two roles were DrawerLayout's close-drawer accessibility action and a Sentry
    // options getter, merged in here by R8; they read the libraries' own members, so they are
    // left out: the app's part is this transaction.

    @Override
    public void execute(io.realm.Realm realm) {
        // Saves the list using the realm that is passed to execute.
        RealmDateContentModel.saveModelListInTrans((List)this.target, realm);
    }
}
