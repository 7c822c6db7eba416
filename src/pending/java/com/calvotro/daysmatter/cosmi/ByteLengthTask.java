/*
 * Callable that loads a lazy byte source and returns its length as a boxed Integer.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Callable;

public final class ByteLengthTask implements Callable {
    public final ByteLoaders.LazyBytes source;

    public ByteLengthTask(ByteLoaders.LazyBytes input) {
        this.source = input;
    }

    @Override
    public final Object call() throws Exception {
        return Integer.valueOf(this.source.getBytes().length);
    }
}
