/*
 * Adapts a scheduled future to DisposableHandle, so disposing cancels the future; cancel(false)
 * lets a task that has already started finish without interruption.
 */
package com.calvotro.daysmatter.cosmi

import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture

internal class FutureDisposableHandle(
    future: ScheduledFuture<*>
) : DisposableHandle {
    @JvmField
    val future: Future<*> = future

    override fun dispose() {
        future.cancel(false)
    }

    override fun toString(): String = "DisposableFutureHandle[$future]"
}
