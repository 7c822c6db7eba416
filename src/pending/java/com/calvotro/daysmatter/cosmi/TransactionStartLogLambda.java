package com.calvotro.daysmatter.cosmi;

/**
 * Fixed message for the start of runInTransaction. TransactionEndLogLambda type 0 marks the end.
 */
public final class TransactionStartLogLambda implements oo0o00O {
    @Override
    public final Object invoke() {
        return "runInTransaction start";
    }
}
