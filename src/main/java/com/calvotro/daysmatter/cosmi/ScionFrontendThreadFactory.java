/*
 * Wraps another ThreadFactory so that every thread it hands out carries the name ScionFrontendApi.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.ThreadFactory;

public final class ScionFrontendThreadFactory implements ThreadFactory {
    /**
     * Must be set before newThread is first called, since the delegate creates the thread and this
     * class only renames it.
     */
    public ThreadFactory delegate;

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = this.delegate.newThread(r);
        // All threads from this factory get the same name, so the name alone cannot tell them
        // apart.
        thread.setName("ScionFrontendApi");
        return thread;
    }
}
