/*
 * Runs a cleanup pass on the holder's scheduled executor. It queues up to forty far-off copies of
 * the holder's task, cancelling each one at once, and purges the queue only after all forty went
 * in.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CancelTaskCleaner implements Runnable {
   public final ExecutorHolder owner;

   public CancelTaskCleaner(ExecutorHolder owner) {
      this.owner = owner;
   }

   // Schedules and cancels placeholder tasks, then purges the cancelled ones from the queue.
   @Override
   public final void run() {
      ExecutorHolder holder = this.owner;
      int attempts = 0;

      while(true) {
         ScheduledThreadPoolExecutor executor;
         boolean completed;
         scheduling: {
            executor = holder.executor;
            if (attempts < 40) {
               try {
                  // Each copy is due a year out and is cancelled with interruption right away, so
                  // it never runs.
                  executor.schedule(holder.task, 365L, TimeUnit.DAYS).cancel(true);
               } catch (RejectedExecutionException e) {
                  // When the executor rejects a task, for example after shutdown, the pass ends
                  // early and purge is skipped.
                  completed = false;
                  break scheduling;
               }

               ++attempts;
               continue;
            }

            completed = true;
         }

         if (completed) {
            // Purge drops the cancelled tasks that are still held in the work queue.
            executor.purge();
         }

         return;
      }
   }
}
