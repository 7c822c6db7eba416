/*
 * Immutable holder for a validity flag, a primary value and optional second and extra values; the
 * shorter constructors fill the rest with null and a false combined flag.
 */
package com.calvotro.daysmatter.cosmi;

public final class Measurement {
    public final Boolean valid;
    public final Double value;
    public final Double secondValue;
    public final Boolean combined;
    public final Double extra;

    public Measurement(Boolean valid, Double value) {
        this(valid, value, null, Boolean.FALSE, null);
    }

    public Measurement(Boolean valid, Double value, Double secondValue) {
        this(valid, value, secondValue, Boolean.FALSE, null);
    }

    public Measurement(Boolean valid, Double value, Double secondValue, Boolean combined, Double extra) {
        this.valid = valid;
        this.value = value;
        this.secondValue = secondValue;
        // combined is stored as true only when valid is also true, so an invalid measurement is
        // never combined; both arguments must be non-null or unboxing throws.
        this.combined = Boolean.valueOf(valid.booleanValue() && combined.booleanValue());
        this.extra = extra;
    }
}
