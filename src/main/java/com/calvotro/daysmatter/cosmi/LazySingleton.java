/*
 * Builds one AppServiceModule for the application on first request and returns that same module
 * afterwards.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Application;

public final class LazySingleton implements GeneratedComponentManager<Object>
{

  public final Application application;
  public volatile AppServiceModule instance;
  public final Object lock = new Object();

  public LazySingleton(Application application)
  {
    this.application = application;
  }

  @Override
  public final Object get3()
  {
    AppServiceModule result = instance;
    // Double-checked locking: the volatile field lets later callers skip the lock, and the second
    // check inside it stops two racing threads from each building a module.
    if (instance == null)
    {
      synchronized (lock)
      {
        result = instance;
        if (instance == null)
        {
          AppContextHolder contextHolder = new AppContextHolder();
          contextHolder.context = application;
          instance = result = new AppServiceModule(contextHolder, new ServiceConfig());
        }
      }
    }
    return result;
  }
}
