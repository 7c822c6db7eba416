/*
 * Records a cancelled continuation as an exceptional completion. It uses the given cause or, when
 * none is given, a new CancellationException naming the continuation.
 */
package com.calvotro.daysmatter.cosmi

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation

class CancelledContinuationState(
    continuation: Continuation<*>,
    cancelCause: Throwable?,
    handled: Boolean
) : ExceptionalCompletion(
    cancelCause ?: CancellationException("Continuation $continuation was cancelled normally"),
    handled
) {
    // 仅通过 resumedUpdater 原子访问
    @Volatile
    private var _resumed = 0

    companion object {
        /**
         * Finds _resumed by name, so renaming that field fails when the class initialises.
         */
        @JvmField
        val resumedUpdater: AtomicIntegerFieldUpdater<CancelledContinuationState> = AtomicIntegerFieldUpdater.newUpdater(
            CancelledContinuationState::class.java, "_resumed")
    }
}
