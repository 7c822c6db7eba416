/*
 * Provider that wraps a new MyProvider in a LazyHolder.Cell and returns the cell's value cast to
 * LongLocalHolder.
 */
package com.calvotro.daysmatter.cosmi;

public final class KyProvider implements Provider {
    public final LazyHolder.Cell holder;

    public static final KyProvider INSTANCE = new KyProvider();

    public KyProvider() {
        MyProvider provider = new MyProvider();
        holder = new LazyHolder.Cell<>(provider);
    }

    @Override
    public final Object get() {
        return (LongLocalHolder) holder.value;
    }
}
