/*
 * A Realm transaction that, when executed, has the held history fragment reload its history models
 * from the transaction's realm, passing false.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.fragment.HistoryFragment;

public final class ActivityCallback implements io.realm.Realm.Transaction {
    public final HistoryFragment fragment;

    public ActivityCallback(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public final void execute(io.realm.Realm realm) {
        this.fragment.loadHistoryModels(realm, false);
    }
}
