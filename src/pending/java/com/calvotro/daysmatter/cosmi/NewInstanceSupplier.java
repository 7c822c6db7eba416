package com.calvotro.daysmatter.cosmi;

/**
 * Returns a new GuideItemFirst on every call, never a shared instance.
 */
public final class NewInstanceSupplier implements Producer {
    @Override
    public final Object invoke() {
        return new GuideItemFirst();
    }
}
