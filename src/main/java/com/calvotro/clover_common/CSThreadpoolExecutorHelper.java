/*
 * Both executors are created lazily on first request and then shared process-wide, behind
 * double-checked locking on the class.
 */
package com.calvotro.clover_common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared background pool and an executor that runs on the main thread.
 */
public final class CSThreadpoolExecutorHelper {
    /**
     * volatile makes a fully built pool visible to threads that skip the synchronized block.
     */
    private static volatile ExecutorService instance;
    private static volatile MainThreadExecutor mainThreadInstance;

    private CSThreadpoolExecutorHelper() {
    }

    /** Posts every command to the main looper, in order. */
    public static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Handler.post queues the command on the main looper, so it runs later even when
            // called from the main thread.
            handler.post(command);
        }
    }

    /** A pool sized to the processors; idle threads end after a minute. */
    public static ExecutorService getInstance() {
        if (instance == null) {
            synchronized (CSThreadpoolExecutorHelper.class) {
                if (instance == null) {
                    // At least two threads: one processor gives 2, eight give 8.
                    int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
                    // Core and maximum sizes match and the queue is unbounded, so extra tasks wait
                    // in the queue rather than adding threads.
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>());
                    // Lets even core threads end after 60 idle seconds, so an idle pool holds no
                    // threads.
                    pool.allowCoreThreadTimeOut(true);
                    instance = pool;
                }
            }
        }
        return instance;
    }

    public static MainThreadExecutor getMainThreadInstance() {
        if (mainThreadInstance == null) {
            synchronized (CSThreadpoolExecutorHelper.class) {
                if (mainThreadInstance == null) {
                    mainThreadInstance = new MainThreadExecutor();
                }
            }
        }
        return mainThreadInstance;
    }
}
