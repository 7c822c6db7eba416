/*
 * Delivers a double-auth entity later: run hands the stored entity, unchecked and possibly null,
 * to onResponse, after first throwing if onResponse is null.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleAuthResultRunnable implements Runnable {
    public final Function1 onResponse;
    public final com.calvotro.clover_cloud.models.user_entities.CSDoubleAuthEntity entity;

    public DoubleAuthResultRunnable(Function1 onResponse, com.calvotro.clover_cloud.models.user_entities.CSDoubleAuthEntity cSDoubleAuthEntity) {
        this.onResponse = onResponse;
        this.entity = cSDoubleAuthEntity;
    }

    @Override
    public final void run() {
        Function1 onResponse = this.onResponse;
        Intrinsics.checkNotNullParameter(onResponse, "$onResponse");
        onResponse.invoke(this.entity);
    }
}
