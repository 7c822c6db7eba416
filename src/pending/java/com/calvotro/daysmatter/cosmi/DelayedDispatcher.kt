package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.CoroutineContext

/**
 * Contract for dispatchers that can resume a continuation after a delay, or run a block on timeout
 * and return a disposable handle.
 */
public interface DelayedDispatcher {
    fun scheduleResumeAfterDelay(timeMs: Long, continuation: CancellableContinuation2<Unit>)

    fun invokeOnTimeout(timeMs: Long, block: DispatchRunnable, context: CoroutineContext): DisposableHandle
}
