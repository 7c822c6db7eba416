package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;

/**
 * The Realm transaction that saves a background image model.
 */
public final class BackgroundImageTransaction implements io.realm.Realm.Transaction {

    public final Object listenerOwner;
    public final Object callback;

    public BackgroundImageTransaction(
        Object listenerOwner,
        Object callback) {
        this.listenerOwner = listenerOwner;
        this.callback = callback;
    }

    // The other role was Sentry's scope callback, merged in here by R8; it reads members of
    // sentry-android's gesture tracking, so it is left out: the app's part is this transaction.

    @Override
    public void execute(io.realm.Realm realm) {
        // listenerOwner must be a Context and callback a RealmBackgroundImageModel, or these
        // casts throw.
        RealmBackgroundImageModel.Companion.saveSyncInTrans((Context) listenerOwner, realm, (RealmBackgroundImageModel) callback);
    }
}
