/*
 * Bridges an Android OutcomeReceiver to a continuation, using the inherited AtomicBoolean as a
 * once-only flag on resuming.
 */
package com.calvotro.daysmatter.cosmi

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean

class ContinuationOutcomeReceiver<R, E : Throwable>(
    continuation: CancellableContinuation2<R>
) : AtomicBoolean(false), OutcomeReceiver<R, E> {
    @JvmField
    val continuation: Continuation<R> = continuation

    override fun onError(e: E) {
        // compareAndSet lets only the first callback resume the continuation, so any later result
        // or error is ignored.
        if (compareAndSet(false, true)) {
            continuation.resumeWith(ResultKt.createFailure(e))
        }
    }

    override fun onResult(outcome: R) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(outcome)
        }
    }

    override fun toString(): String {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + this.get() + ")"
    }
}
