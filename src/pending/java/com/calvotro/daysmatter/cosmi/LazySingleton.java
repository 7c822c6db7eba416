package com.calvotro.daysmatter.cosmi;

public final class LazySingleton implements Provider2<Object>
{

  public final SchemaMarker provider;
  public volatile AppServiceModule instance;
  public final Object lock = new Object();

  public LazySingleton(ServiceHost.ServiceModuleHolder provider)
  {
    this.provider = provider;
  }

  @Override
  public final Object get3()
  {
    // Double-checked locking: the volatile field is checked again under the lock, so concurrent
    // first calls build only one AppServiceModule.
    AppServiceModule result = instance;
    if (instance == null)
    {
      synchronized (lock)
      {
        result = instance;
        if (instance == null)
        {
          ServiceHost.ServiceModuleHolder provider = (ServiceHost.ServiceModuleHolder) this.provider;
          instance = result = new AppServiceModule(new ServiceConfig(provider.outer), new RetryPolicy());
        }
      }
    }
    return result;
  }
}
