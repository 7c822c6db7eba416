/*
 * Executor that runs each submitted runnable at once, on the calling thread.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Executor;

public final class DirectExecutor2 implements Executor {
   @Override
   public final void execute(Runnable runnable) {
      runnable.run();
   }
}
