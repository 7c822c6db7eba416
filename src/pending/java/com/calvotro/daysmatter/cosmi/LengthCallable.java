/*
 * Returns the length of the array that source.getBytes() yields, so each call fetches the bytes
 * again and any exception from getBytes propagates out of call.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Callable;

public final class LengthCallable implements Callable<Integer> {
    public final EnvelopeItem.LazyBytes source;

    public LengthCallable(EnvelopeItem.LazyBytes source) {
        this.source = source;
    }

    @Override
    public final Integer call() throws Exception {
        return source.getBytes().length;
    }
}
