/*
 * Groups an Android CancellationSignal, a listener and its own Lock instance; the nested helper
 * creates signals and cancels them directly.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.CancellationSignal;

/**
 * Holds a cancellation signal.
 */
public final class CancellationHolder {
    public CancellationSignal cancellationSignal;
    public CancellationListener callback;
    public final Lock lock = new Lock();

    public static final class CancellationSignalCompat {
        /**
         * No null check is done, so the signal must be non-null.
         */
        public static void cancel(CancellationSignal signal) {
            signal.cancel();
        }

        public static CancellationSignal create() {
            return new CancellationSignal();
        }
    }
}
