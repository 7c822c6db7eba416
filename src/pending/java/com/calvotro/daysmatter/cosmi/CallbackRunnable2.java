package com.calvotro.daysmatter.cosmi;

/**
 * Hands entity to onResponse when run.
 */
public final class CallbackRunnable2 implements Runnable {
    public final SingleArgFunction onResponse;
    public final com.calvotro.clover_cloud.models.user_entities.CSDoubleAuthEntity entity;

    public CallbackRunnable2(SingleArgFunction function1, com.calvotro.clover_cloud.models.user_entities.CSDoubleAuthEntity cSDoubleAuthEntity) {
        this.onResponse = function1;
        this.entity = cSDoubleAuthEntity;
    }

    @Override
    public final void run() {
        SingleArgFunction function1 = this.onResponse;
        // onResponse must be non-null. entity is passed as it is, null included.
        NullChecks.checkNotNullParameter(function1, "$onResponse");
        function1.invoke(this.entity);
    }
}
