/*
 * A Job whose finished result can be read synchronously through getCompleted.
 */
package com.calvotro.daysmatter.cosmi

public interface AwaitableResult<out T>: Job {
    public fun getCompleted(): T
}
