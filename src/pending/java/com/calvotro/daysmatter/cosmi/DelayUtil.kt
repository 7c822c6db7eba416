/*
 * Suspends the caller for timeMillis without blocking a thread, by wrapping the continuation in a
 * cancellable one and asking a DelayedDispatcher to resume it. The dispatcher in the coroutine
 * context is used when it can delay; otherwise the process-wide fallback from MainDelayHolder is
 * used.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public suspend fun delay(timeMillis: Long) {
    if (timeMillis <= 0) return // don't delay
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val original = uCont.intercepted()
        val cont = CancellableContinuation2(1, original)
        cont.initCancellability()
        // A delay of Long.MAX_VALUE is never scheduled, so the continuation stays suspended with
        // no timed resume.
        if (timeMillis < Long.MAX_VALUE) {
            // fall back to the main delay when the dispatcher cannot delay by itself
            val delay = cont.context[ContinuationInterceptor] as? DelayedDispatcher
            (delay ?: MainDelayHolder.mainDispatcher).scheduleResumeAfterDelay(timeMillis, cont)
        }

        // If the continuation was not resumed yet the suspension marker is returned; any other
        // result finishes delay with Unit.
        val result = cont.getResult()
        if (result === COROUTINE_SUSPENDED) result else Unit
    }
}
