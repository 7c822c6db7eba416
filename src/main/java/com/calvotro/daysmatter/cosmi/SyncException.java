/*
 * An IOException for sync failures, so any handler that catches IOException also catches it; the
 * constructors pass message and cause straight to the parent.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;

public final class SyncException extends IOException {
    public SyncException(String string) {
        super(string);
    }

    public SyncException(String string, Throwable throwable) {
        super(string, throwable);
    }

    public SyncException(Throwable throwable) {
        super(throwable);
    }
}
