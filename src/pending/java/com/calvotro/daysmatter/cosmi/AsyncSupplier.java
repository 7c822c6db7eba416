package com.calvotro.daysmatter.cosmi;

/**
 * Supplies a pending result.
 */
public interface AsyncSupplier<I, O> {
    /**
     * Produces the pending result.
     *
     * @return the pending result.
     */
    ResultFuture apply();
}
