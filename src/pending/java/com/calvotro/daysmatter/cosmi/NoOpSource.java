/*
 * Shared do-nothing Source3: get returns the no-op hub, subscribe returns the no-op closeable, and
 * close does nothing.
 */
package com.calvotro.daysmatter.cosmi;

public final class NoOpSource implements Source3 {

    public static final NoOpSource INSTANCE = new NoOpSource();

    @Override
    public final ImageAwareInfo get() {
        return NoOpSentryHub.INSTANCE;
    }

    @Override
    public final void close() {
    }

    @Override
    public final Output subscribe(ImageAwareInfo consumer) {
        return NoOpCloseable.INSTANCE;
    }
}
