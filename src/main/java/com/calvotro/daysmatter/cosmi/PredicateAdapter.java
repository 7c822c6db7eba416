/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate; and, negate and or fall back to
 * Predicate's default combinators, which call test.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class PredicateAdapter implements Predicate {
    public final Function1 predicate;

    public PredicateAdapter(ListWidgetOnTopSelector selector) {
        this.predicate = selector;
    }

    public final Predicate and(Predicate other) {
        return Predicate.super.and(other);
    }

    public final Predicate negate() {
        return Predicate.super.negate();
    }

    public final Predicate or(Predicate other) {
        return Predicate.super.or(other);
    }

    @Override
    public final boolean test(Object value) {
        // The function must return a Boolean: a null result throws a NullPointerException on
        // unboxing, and any other type throws a ClassCastException.
        return ((Boolean) this.predicate.invoke(value)).booleanValue();
    }
}
