/*
 * Runs a callback and then counts down the owner's latch, both while holding the owner's lock, so
 * the callback completes before the countdown.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.CountDownLatch;

public final class LatchReleaseTask implements Runnable {
    public final LatchHolder owner;
    public final Callback5 callback;

    public LatchReleaseTask(LatchHolder owner, Callback5 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LatchHolder latchHolder = owner;
        synchronized (latchHolder.lock) {
            LatchWrapper latchWrapper = latchHolder.latchWrapper;
            // With no latch wrapper set, the callback is skipped as well as the countdown.
            if (latchWrapper == null) {
                return;
            }
            callback.invoke();
            ((CountDownLatch) latchWrapper.latch).countDown();
        }
    }
}
