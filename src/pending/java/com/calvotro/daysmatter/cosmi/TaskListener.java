package com.calvotro.daysmatter.cosmi;

/**
 * Callback that receives the finished TaskImpl once it completes.
 */
public interface TaskListener<TResult> {
    void onComplete(TaskImpl<TResult> task);
}
