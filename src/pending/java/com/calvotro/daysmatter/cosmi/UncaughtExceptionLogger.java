/*
 * Logs an uncaught throwable under the thread name given at construction, not the failing thread's
 * own name. The method is synchronized, so concurrent failures are logged one at a time.
 */
package com.calvotro.daysmatter.cosmi;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final String threadName;
    public final TaskExecutor2 owner;

    public UncaughtExceptionLogger(TaskExecutor2 owner, String threadName) {
        this.owner = owner;
        this.threadName = threadName;
    }

    @Override
    public synchronized void uncaughtException(Thread thread, Throwable ex) {
        owner.getLog().exceptionLogger.log(ex, threadName);
    }
}
