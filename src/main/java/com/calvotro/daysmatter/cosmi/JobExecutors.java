package com.calvotro.daysmatter.cosmi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A shared pool for background jobs and an executor that runs on the main thread. */
public final class JobExecutors {
    public static final ExecutorService ioExecutor = Executors.newCachedThreadPool();
    private static final JobExecutor mainExecutor = new JobExecutor();

    private JobExecutors() {
    }

    /** Posts every job to the main looper, in order. */
    public static final class JobExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }

    public static ExecutorService getIoExecutor() {
        return ioExecutor;
    }

    public static JobExecutor getMainExecutor() {
        return mainExecutor;
    }

    public static JobExecutor getInstance() {
        return mainExecutor;
    }
}
