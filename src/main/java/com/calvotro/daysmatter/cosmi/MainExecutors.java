/*
 * Provides a lazily created executor whose execute posts each runnable to a Handler on the main
 * looper, so work submitted from any thread runs on the main thread in the order it was posted.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainExecutors {
  public static final class MainThreadExecutor implements Executor {
    public final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable command) {
      handler.post(command);
    }
  }

  public static MainThreadExecutor mainExecutor;
  public static ExecutorService executorService;

  public static MainThreadExecutor getMainExecutor() {
    if (mainExecutor == null) {
      mainExecutor = new MainThreadExecutor();
    }

    return mainExecutor;
  }
}
