package com.calvotro.daysmatter.cosmi;

public final class RealmTransactionLambda implements oo0o00OO {
    public final ModelRepository repository;
    public final Object model;
    public final boolean flag;

    public RealmTransactionLambda(ModelRepository modelRepository, Object obj, boolean z) {
        this.repository = modelRepository;
        this.model = obj;
        this.flag = z;
    }

    /**
     * The argument must be the realm type, or the cast throws. The model is written with the
     * stored flag.
     */
    @Override
    public final Object invoke(Object obj) {
        io.realm.Realm realm = (io.realm.Realm) obj;
        this.repository.realmHelper.writeModel(realm, this.model, this.flag);
        return Cf.OooO00o;
    }
}
