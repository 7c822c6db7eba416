/*
 * Forwards each command to the OooO0Oo executor held by the shared AppInstance's handlerHolder,
 * creating that instance on first use.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor
{
  @Override
  public final void execute(Runnable command)
  {
    AppInstance.getInstance().handlerHolder.OooO0Oo.execute(command);
  }
}
