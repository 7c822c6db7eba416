/*
 * Validator that accepts only null or String values, returning the result boxed as a Boolean.
 */
package com.calvotro.daysmatter.cosmi;

public final class NullOrStringPredicate implements TimedCache.ResultValidator<Object, Boolean> {
    @Override
    public final Boolean validate(Object obj) {
        return Boolean.valueOf((obj instanceof String) || obj == null);
    }
}
