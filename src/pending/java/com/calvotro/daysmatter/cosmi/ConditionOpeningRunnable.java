/*
 * Runs a task and then opens a ConditionVariable, releasing any thread waiting in its block call.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.ConditionVariable;

public final class ConditionOpeningRunnable implements Runnable {
    public final ConditionVariable condition;
    public final Runnable task;

    public ConditionOpeningRunnable(TaskRunner.TaskRunnable taskRunnable, ConditionVariable conditionVariable) {
        this.task = taskRunnable;
        this.condition = conditionVariable;
    }

    @Override
    public final void run() {
        ConditionVariable conditionVariable = this.condition;
        try {
            this.task.run();
        } finally {
            // Opening in finally releases waiters even when the task throws; the exception still
            // propagates afterwards.
            conditionVariable.open();
        }
    }
}
