package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;

/**
 * Serves both as a Realm transaction and as a Sentry callback; what the two
 * fields hold depends on the role the instance is created for.
 */
public final class BackgroundImageTransaction implements io.realm.Realm.Transaction, io.sentry.OooOOO.OooO0OO {

    public final Object listenerOwner;
    public final Object callback;

    public BackgroundImageTransaction(
        Object listenerOwner,
        Object callback) {
        this.listenerOwner = listenerOwner;
        this.callback = callback;
    }

    @Override
    public void OooO00o(HubInterface target) {
        // Reference comparison: the callback fires only for the exact object held by
        // listenerOwner, not an equal one.
        if (target == ((io.sentry.android.core.internal.gestures.OooO0o0) listenerOwner).OooOOOO)
            ((io.sentry.OooO0o0) this.callback).OooO0oO();
    }

    @Override
    public void execute(io.realm.Realm realm) {
        // In the Realm role listenerOwner must be a Context and callback a
        // RealmBackgroundImageModel, or these casts throw.
        RealmBackgroundImageModel.Companion.saveAsyncInRealm((Context) listenerOwner, (RealmBackgroundImageModel) callback, realm);
    }
}
