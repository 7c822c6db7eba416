/*
 * Holds one shared DirectExecutor, created at class load after the main looper is read.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Looper;

public final class ExecutorHolder {
    public static final DirectExecutor DIRECT_EXECUTOR;

    static {
        new LooperHandler(Looper.getMainLooper());
        Looper.getMainLooper();
        DIRECT_EXECUTOR = new DirectExecutor();
    }
}
