package com.calvotro.daysmatter.cosmi;

/**
 * The listener methods return Task2, not PendingTask, so calls cannot chain through this type.
 */
public abstract class PendingTask<TResult> {
    public abstract Task2 addOnSuccessListener(OnSuccessListener2 onSuccessListener);

    public abstract Task2 addOnFailureListener(OnSuccessListener3 onFailureListener);

    /* Get error from task if has error*/
    public abstract Exception getException();

    /* Get result from task if exist */
    public abstract TResult getResult();
}
