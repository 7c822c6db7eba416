/*
 * Returns a fixed log message marking the start of runInTransaction.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class TransactionStartLogLambda implements Function0<Object> {
    @Override
    public final Object invoke() {
        return "runInTransaction start";
    }
}
