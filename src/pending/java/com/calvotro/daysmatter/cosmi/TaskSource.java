package com.calvotro.daysmatter.cosmi;

/**
 * @param <TResult> The result type of the associated task.
 */
public final class TaskSource<TResult> {
    /**
     * Each source owns one Callback5, created with it and never replaced.
     */
    public final Callback5 source = new Callback5<>();
}
