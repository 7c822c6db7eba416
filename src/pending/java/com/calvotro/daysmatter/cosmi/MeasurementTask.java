/*
 * Runnable that does one of two jobs chosen by kind, with target and argument cast to different
 * types for each. Kind 0 looks up a config value for the host's app id, stores it in the
 * AtomicReference passed as argument and notifies a thread waiting on that reference. Any other
 * kind finishes a service connection by installing argument as the remote service on the client
 * held by target.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementTask implements Runnable {
   public final int kind;
   public final Object argument;
   public final Object target;

   public MeasurementTask(Object target, int kind, Object argument) {
      this.kind = kind;
      this.argument = argument;
      this.target = target;
   }

   private final void loadIntoReference() {
      // notify needs the reference's monitor held; the finally block wakes the waiter even if the
      // lookup throws, leaving the reference unset.
      synchronized ((AtomicReference) this.argument) {
         try {
            AtomicReference reference = (AtomicReference) this.argument;
            MeasurementHost host = (MeasurementHost) ((ServiceComponent) this.target).host;
            reference.set(host.config.lookup(host.getIdentity().getAppId(), ConfigFlags.LOOKUP_FLAG));
         } finally {
            // Wake up the thread waiting on the reference
            ((AtomicReference) this.argument).notify();
         }
      }
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            loadIntoReference();
            return;
         default:
            // Synchronizing on the callbacks object makes clearing connecting and updating the
            // client atomic with respect to code locking the same object.
            synchronized ((ServiceConnectionCallbacks) this.target) {
               ((ServiceConnectionCallbacks) this.target).connecting = false;
               // An already connected client ignores this service; otherwise the service is set
               // before the timeout starts and pending tasks run.
               if (!((ServiceConnectionCallbacks) this.target).client.isConnected()) {
                  ((ServiceConnectionCallbacks) this.target).client.getLogger().verbose.log("Connected to service");
                  ServiceClient client = ((ServiceConnectionCallbacks) this.target).client;
                  RemoteService service = (RemoteService) this.argument;
                  client.ensureWorkerThread();
                  client.service = service;
                  client.startTimeout();
                  client.runPendingTasks();
               }
            }
            return;
      }
   }
}
