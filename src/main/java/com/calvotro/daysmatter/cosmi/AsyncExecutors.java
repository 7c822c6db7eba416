/*
 * Supplies two process-wide executors, each created lazily on its first request: a cached thread
 * pool for background work, and an executor that posts runnables to the main thread's Handler.
 * Callers should use the getters, because the static fields stay null until a getter has run.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncExecutors {
    public static ExecutorService ioExecutor;
    public static MainThreadExecutor mainExecutor;

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override // java.util.concurrent.Executor
        public final void execute(Runnable runnable) {
            // The runnable is queued on the main looper and runs later, not inline, even when
            // execute is called from the main thread.
            this.handler.post(runnable);
        }
    }

    public static ExecutorService getIoExecutor() {
        if (ioExecutor == null) {
            // A cached pool creates threads on demand and reuses idle ones; later calls return
            // this same instance.
            ioExecutor = Executors.newCachedThreadPool();
        }
        return ioExecutor;
    }

    public static MainThreadExecutor getMainExecutor() {
        if (mainExecutor == null) {
            mainExecutor = new MainThreadExecutor();
        }
        return mainExecutor;
    }
}
