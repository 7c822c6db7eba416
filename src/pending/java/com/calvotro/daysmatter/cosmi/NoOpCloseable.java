/*
 * Shared CloseableResource, reached through INSTANCE, whose close does nothing.
 */
package com.calvotro.daysmatter.cosmi;

public final class NoOpCloseable implements CloseableResource {
    public final static NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public void close() {

    }
}
