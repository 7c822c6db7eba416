/*
 * Loads the activity's category once its message queue goes idle: it logs a task for the category,
 * then has EventRepository load that category's date cards into an EntryListLoadCallback.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.MessageQueue;

import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity;

public final class EntryListIdleHandler implements MessageQueue.IdleHandler {
  public final EntryListActivity activity;
  
  public EntryListIdleHandler(final EntryListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final boolean queueIdle() {
    final EntryListActivity activity = this.activity;
    final String categoryId = activity.categoryId;
    JobLogger.INSTANCE.log("EntryListActivity", new TaskCallable(4, categoryId));
    EventRepository.getInstance(activity).loadDateCards(categoryId, new EntryListLoadCallback(activity));
    // Returning false removes this handler, so the load runs only once.
    return false;
  }
}
