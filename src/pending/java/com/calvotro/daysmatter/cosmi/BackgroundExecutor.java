/*
 * Process-wide singleton wrapping one ThreadPoolExecutor sized from ThreadPool constants, together
 * with the config taken from ThreadPool.INSTANCE.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutor {
    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    public final ThreadPoolExecutor executor;
    public final ThreadPool.Config executorConfig;

    public BackgroundExecutor() {
        final ThreadPool executorConfig = ThreadPool.INSTANCE;
        // With an unbounded LinkedBlockingQueue, new tasks queue once the core threads are busy,
        // so the pool never grows past CORE_POOL_SIZE and MAX_POOL_SIZE has no effect.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(ThreadPool.CORE_POOL_SIZE, ThreadPool.MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Lets even core threads exit after one idle second, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
        this.executorConfig = ThreadPool.INSTANCE.config;
    }

}
