/*
 * Adapts a function whose result is a Boolean into a java.util.function.Predicate, with and,
 * negate and or built by the default-method helpers in Predicate$_CC.
 */
package com.calvotro.daysmatter.cosmi;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class FunctionPredicate implements Predicate {
    public final UnaryFunction invoker;

    public FunctionPredicate(PredicateFunction function) {
        this.invoker = function;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public final Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object value) {
        // A result that is not a Boolean throws ClassCastException, and a null result throws
        // NullPointerException on unboxing.
        return ((Boolean) this.invoker.invoke(value)).booleanValue();
    }
}
