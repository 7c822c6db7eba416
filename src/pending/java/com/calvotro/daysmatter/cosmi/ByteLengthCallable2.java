/*
 * Callable that loads the provider's bytes in full and returns their count, boxed as an Integer,
 * so the length can be computed as a separate task.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Callable;

public final class ByteLengthCallable2 implements Callable<Object> {
    public final ByteSource.LazyBytes provider;

    public ByteLengthCallable2(ByteSource.LazyBytes provider) {
        this.provider = provider;
    }

    @Override
    public final Object call() throws Exception {
        return provider.getBytes().length;
    }
}
