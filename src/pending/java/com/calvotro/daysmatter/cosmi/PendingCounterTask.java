/*
 * Runnable that atomically increments the shared Platform.pendingCount each time it runs.
 */
package com.calvotro.daysmatter.cosmi;

public final class PendingCounterTask implements Runnable
{
    @Override
    public final void run() {
        Platform.pendingCount.incrementAndGet();
    }
}
