/*
 * Builds a new InternalLoggerFunctions from the source's settings on each call; source must be set
 * before call.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Callable;

public final class SnapshotCallable implements Callable {

    public LoggerProvider source;

    @Override
    public final Object call() {
        return new InternalLoggerFunctions(source.settings);
    }
}
