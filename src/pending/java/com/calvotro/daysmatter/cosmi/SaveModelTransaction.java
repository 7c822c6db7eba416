package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel;

import java.io.IOException;

/**
 * One object plays three callback roles. Each method casts target to the type it needs, so a
 * target of another type throws ClassCastException.
 */
public final class SaveModelTransaction implements JsonValueParser.ValueReader, io.realm.Realm.Transaction, ResultCallback3 {
    public final Object target;

    public SaveModelTransaction(Object obj) {
        this.target = obj;
    }

    @Override
    public void onResult(io.sentry.OooO0o0 value) {
        io.sentry.Oooo00o owner = (io.sentry.Oooo00o) this.target;
        value.OooOo0(new SentryCallbackTask(owner, value));
    }

    @Override
    public Object readString() throws IOException {
        return ((JsonTokenReader) this.target).nextString();
    }

    @Override
    public void execute(io.realm.Realm realm) {
        ((RealmEntriesRelationModel.Companion) null).runSaveSyncTransaction((RealmEntriesRelationModel) this.target, realm);
    }
}
