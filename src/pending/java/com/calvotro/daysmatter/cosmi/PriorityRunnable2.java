package com.calvotro.daysmatter.cosmi;

import android.os.StrictMode;

/**
 * Runs a task after applying its thread settings to the current thread: first the priority, then
 * the StrictMode policy when one is set. The settings stay on the thread after the task returns,
 * because nothing restores them.
 */
public final class PriorityRunnable2 implements Runnable {
    public final ThreadConfig config;

    public final Runnable task;

    public PriorityRunnable2(ThreadConfig config, Runnable task) {
        this.config = config;
        this.task = task;
    }

    @Override
    public final void run() {
        ThreadConfig config = this.config;
        android.os.Process.setThreadPriority(config.priority);
        StrictMode.ThreadPolicy threadPolicy = config.threadPolicy;
        if (threadPolicy != null) {
            StrictMode.setThreadPolicy(threadPolicy);
        }
        task.run();
    }
}
