package com.calvotro.daysmatter.cosmi;

import io.realm.Realm;

import kotlin.jvm.functions.Function2;

/**
 * The block AppServiceModule runs to open the default Realm (the configuration AppApplication
 * installs) for its realm provider.
 */
public final class RealmOpenBlock implements Function2<Object, Object, Object> {
    public final int arity;
    public final Object continuation;

    public RealmOpenBlock(int arity, Object continuation) {
        this.arity = arity;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Realm.getDefaultInstance();
    }
}
