/*
 * Keeps the client's service field in step with the binding. On connect it stores an interface
 * built from the binder, and on disconnect it sets the field back to null.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {
   public final RemoteServiceClient owner;

   public ServiceConnectionImpl(RemoteServiceClient owner) {
      this.owner = owner;
   }

   @Override
   public final synchronized void onServiceConnected(ComponentName name, IBinder binder) {
      RemoteServiceClient client = this.owner;
      client.service = com.alipay.sdk.m.q0.a.a_2.a(binder);
      client.getClass();
      client.getClass();
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      RemoteServiceClient client = this.owner;
      // After a disconnect, anything that uses the client must expect service to be null.
      client.service = null;
      client.getClass();
   }
}
