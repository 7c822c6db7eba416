package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;

import io.realm.Realm;

/**
 * The Realm transaction that saves a background image model: target is a Context and argument
 * the model.
 */
public final class ImageSaveTask implements Realm.Transaction {
    public final Object target;
    public final Object argument;

    public ImageSaveTask(Object argument, Object argument2) {
        this.target = argument;
        this.argument = argument2;
    }

    // The other role was Sentry's scope callback, merged in here by R8; it reads members of
    // sentry-android's gesture tracking, so it is left out: the app's part is this transaction.

    @Override
    public void execute(Realm realm) {
        Context context = (Context)this.target;
        RealmBackgroundImageModel model = (RealmBackgroundImageModel)this.argument;
        RealmBackgroundImageModel.Companion.saveSyncInTrans(context, realm, model);
    }
}
