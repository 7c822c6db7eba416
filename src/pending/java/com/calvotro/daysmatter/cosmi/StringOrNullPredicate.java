/*
 * Validator that accepts any String and also null, and rejects every other value.
 */
package com.calvotro.daysmatter.cosmi;

public final class StringOrNullPredicate implements TimedCache.ResultValidator<Object, Boolean> {
    @Override
    public Boolean validate(Object place) {
        return place instanceof String || place == null;
    }
}
