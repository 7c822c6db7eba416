/*
 * Keeps one lazily created AppInstance that posts runnables to the main thread through a Handler
 * made on first use; a static executor routes work through the same instance.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Handler;
import android.os.Looper;

public final class AppInstance extends oO00oO00
{

  public static volatile AppInstance instance;

  public final oOOo000o handlerHolder;

  public final static MainThreadExecutor mainExecutor = new MainThreadExecutor();

  public static AppInstance getInstance()
  {

    if (instance != null)
    {
      return instance;
    }

    // The second null check under the class lock keeps two racing callers from creating two
    // instances, and the volatile field publishes the finished object.
    synchronized (AppInstance.class)
    {

      if (instance == null)
        instance = new AppInstance();
      return instance;
    }
  }

  public AppInstance()
  {
    super(0);
    this.handlerHolder = new oOOo000o();
  }

  // Lazily creates the main-thread handler and posts the runnable to it.
  public final void postToMain(Runnable runnable)
  {
    oOOo000o holder1 = handlerHolder;
    Handler handler = holder1.OooO0o0;
    if (handler == null)
    {
      synchronized (holder1.OooO0OO)
      {
        handler = holder1.OooO0o0;
        if (handler == null)
        {
          handler = oOOo000o.OooOO0(Looper.getMainLooper());
        }
        holder1.OooO0o0 = handler;
      }
    }
    holder1.OooO0o0.post(runnable);
  }


}
