/*
 * Comparator backed by a two-argument function whose Number result, cut to int by intValue, gives
 * the order: negative, zero or positive.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
    public final Function2 function;

    public ComparatorAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    public final int compare(Object left, Object right) {
        Intrinsics.checkNotNullParameter(this.function, "$tmp0");
        return ((Number) this.function.invoke(left, right)).intValue();
    }
}
