/*
 * Transaction body as a Function1. It receives the open Realm, has the local Realm data source
 * sync the captured model with the captured flag, and returns Unit.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RealmTransactionLambda implements Function1<Object, Object> {
    public final CldbLocalDbController repository;
    public final Object model;
    public final boolean flag;

    public RealmTransactionLambda(CldbLocalDbController modelRepository, Object model, boolean flag) {
        this.repository = modelRepository;
        this.model = model;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Realm, or the cast throws ClassCastException.
        io.realm.Realm realm = (io.realm.Realm) obj;
        ModelPresenter.INSTANCE.localRealmDataSource().syncModel(realm, this.model, this.flag);
        return Unit.INSTANCE;
    }
}
