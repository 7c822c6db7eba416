/*
 * Runnable with two jobs, chosen by constructor. The Realm-task constructor sets kind 0, which
 * lowers the running thread's priority and then runs the task on that thread. The PendingQueue
 * constructor sets kind 1, which flushes that object's queue.
 */
package com.calvotro.daysmatter.cosmi;

public final class PriorityRunnable implements Runnable {
   public final int kind;
   public final Object target;

   public PriorityRunnable(io.realm.OooO0OO task) {
      this.kind = 0;
      this.target = task;
   }

   public PriorityRunnable(PendingQueue queue, boolean flag) {
      this.kind = 1;
      this.target = queue;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      // The priority change applies to the thread running this runnable and stays in effect after
      // the task returns.
      case 0:
         // 10 = background priority
         android.os.Process.setThreadPriority(10);
         ((Runnable)this.target).run();
         break;
      default:
         ((PendingQueue)this.target).queue.flush();
      }

   }
}
