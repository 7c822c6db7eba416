/*
 * Computes, when called, the length of the byte array from a LazyBytes source, returned boxed as
 * an Integer.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Callable;

public final class ByteLengthCallable implements Callable {
    public final LazyBytes source;

    public ByteLengthCallable(LazyBytes source) {
        this.source = source;
    }

    @Override
    public final Object call() throws Exception {
        return this.source.getBytes().length;
    }
}
