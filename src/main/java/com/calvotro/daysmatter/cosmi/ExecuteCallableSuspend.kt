/*
 * Runs the Callable on the current thread and returns its result; any exception from call()
 * propagates.
 */
package com.calvotro.daysmatter.cosmi

import java.util.concurrent.Callable

suspend fun <T> Callable<T>.execute(): T {
    return this.call()
}
