package com.calvotro.daysmatter.cosmi;

/**
 * Callback that receives the finished PendingTask once it completes.
 */
public interface TaskListener<TResult> {
    void onComplete(PendingTask<TResult> pendingTask);
}
