/*
 * Readiness implementation whose shared singleton reports not ready on every check.
 */
package com.calvotro.daysmatter.cosmi;

public final class FalseSupplier implements Readiness {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    @Override
    public final boolean isReady() {
        return false;
    }
}
