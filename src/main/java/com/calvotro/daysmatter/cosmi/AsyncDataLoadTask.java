/*
 * Loads date cards for one key on the thread that runs it, then hands the outcome to a callback
 * through the executor from CSThreadpoolExecutorHelper.getMainThreadInstance().
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.clover_common.CSThreadpoolExecutorHelper;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;

import java.util.List;

public final class AsyncDataLoadTask implements Runnable {
   public final String key;
   public final EventRepository source;
   public final EventRepository.CardLoadCallback callback;

   public AsyncDataLoadTask(EventRepository source, String key, EventRepository.CardLoadCallback callback) {
      this.source = source;
      this.key = key;
      this.callback = callback;
   }

   @Override
   public final void run() {
      String key = this.key;
      // Declared final so the anonymous Runnable below can capture it; the repository call returns
      // before any callback is posted.
      final List<DateCardItem> list = this.source.getDateCards(key, false);
      // Only null counts as unavailable: an empty list still goes to onDatasLoaded.
      if (list == null) {
         CSThreadpoolExecutorHelper.getMainThreadInstance().execute(new Runnable() {
            @Override
            public final void run() {
               AsyncDataLoadTask.this.callback.onDataNotAvailable();
            }
         });
         // Returning here keeps both callbacks from being posted for one load.
         return;
      }

      CSThreadpoolExecutorHelper.getMainThreadInstance().execute(new Runnable() {
         @Override
         public final void run() {
            AsyncDataLoadTask.this.callback.onDatasLoaded(list, null);
         }
      });
   }
}
