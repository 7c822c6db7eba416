/*
 * Adapts the scheduler's worker to java.util.concurrent.Executor, so each submitted command is
 * enqueued on the worker rather than run on the calling thread.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Executor;

public final class ServiceExecutor implements Executor {
    public final MeasurementContext scheduler;

    public ServiceExecutor(MeasurementContext scheduler) {
        this.scheduler = scheduler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        // The worker is fetched from the scheduler on each call, not cached at construction.
        this.scheduler.getWorker().enqueue(command);
    }
}
