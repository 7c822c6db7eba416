package com.calvotro.daysmatter.cosmi;

/**
 * Accepts values that are either {@code null} or a {@link String}.
 */
public final class NullOrStringFilter implements TimedCache.ResultValidator<Object, Boolean> {
    @Override
    public final Boolean validate(Object set) {
        return set instanceof String || set == null;
    }
}
