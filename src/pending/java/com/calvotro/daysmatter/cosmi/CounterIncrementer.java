/*
 * Runnable that adds one to the shared platform task counter each time it runs.
 */
package com.calvotro.daysmatter.cosmi;

public final class CounterIncrementer implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        Platform.taskCounter.incrementAndGet();
    }
}
