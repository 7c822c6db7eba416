/*
 * Returns one of two fixed log messages chosen by type. Type 0 marks the end of runInTransaction,
 * and any other value marks the start of refreshData.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity;

public final class TransactionEndLogLambda implements Function0<Object> {
    public final int type;

    public TransactionEndLogLambda(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "runInTransaction end";
            default:
                {
                    return "refreshData start";
                }
        }
    }
}
