package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the action exactly once, on the call that takes the counter to zero. A counter started at 3
 * fires on the third run. Later runs go below zero and do not fire again.
 */
public final class CountdownRunnable implements Runnable {
    public final AtomicInteger counter;
    public final Runnable action;

    public CountdownRunnable(AtomicInteger atomicInteger, Runnable completionTask) {
        this.counter = atomicInteger;
        this.action = completionTask;
    }

    // Runs the action once the last pending count has been released.
    @Override
    public final void run() {
        if (this.counter.decrementAndGet() == 0) {
            this.action.run();
        }
    }
}
