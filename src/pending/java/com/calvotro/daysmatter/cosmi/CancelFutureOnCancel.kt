/*
 * Wraps a ScheduledFuture as a cancel handler that cancels the future only when invoked with a
 * non-null cause.
 */
package com.calvotro.daysmatter.cosmi

import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture

internal class CancelFutureOnCancel(future: ScheduledFuture<*>) : CancelHandler() {
    @JvmField
    val future: Future<*> = future

    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            // Passing false cancels without interrupting a task that is already running.
            future.cancel(false)
        }
    }

    override fun toString(): String = "CancelFutureOnCancel[$future]"
}
