/*
 * A Callable whose result is the length of source.getBytes(), boxed as an Integer. Any exception
 * from getBytes propagates out of call.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Callable;

public final class CallableLengthTask implements Callable {
    public final EnvelopeItem.LazyBytes source;

    public CallableLengthTask(EnvelopeItem.LazyBytes lazyBytes) {
        this.source = lazyBytes;
    }

    @Override
    public final Object call() throws Exception {
        return source.getBytes().length;
    }
}
