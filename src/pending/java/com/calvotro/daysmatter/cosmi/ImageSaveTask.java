package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;

import io.realm.Realm;

/**
 * Serves two callbacks, and the field types depend on which one calls. As a Realm transaction,
 * target is a Context and argument a background image model. As a result callback, both hold
 * gesture objects.
 */
public final class ImageSaveTask implements Realm.Transaction, ResultCallback3 {
    public final Object target;
    public final Object argument;

    public ImageSaveTask(Object argument, Object argument2) {
        this.target = argument;
        this.argument = argument2;
    }

    @Override
    public void onResult(io.sentry.OooO0o0 scope) {
        // The casts throw ClassCastException if the task was built for the other callback.
        io.sentry.android.core.internal.gestures.OooO0o0 gestureHandler = (io.sentry.android.core.internal.gestures.OooO0o0) this.target;
        scope.OooOo0(new io.sentry.android.core.internal.gestures.OooO0Oo(gestureHandler, scope, (GestureTransaction) this.argument));
    }

    @Override
    public void execute(Realm realm) {
        Context arg2 = (Context)this.target;
        RealmBackgroundImageModel model = (RealmBackgroundImageModel)this.argument;
        RealmBackgroundImageModel.Companion.saveSyncInRealm(arg2, model, realm);
    }
}
