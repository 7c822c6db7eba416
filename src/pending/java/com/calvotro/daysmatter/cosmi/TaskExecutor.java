/*
 * Executor that hands each submitted Runnable straight to TaskExecutors.a and does no queuing of
 * its own.
 */
package com.calvotro.daysmatter.cosmi;

import com.hihonor.mcs.fitness.wear.task.TaskExecutors;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {

    @Override
    public final void execute(Runnable r) {
        TaskExecutors.a(r);
    }
}
