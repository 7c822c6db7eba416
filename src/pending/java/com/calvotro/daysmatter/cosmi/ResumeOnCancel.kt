/*
 * Cancellation handler that cancels a waiting continuation with the job's cancellation exception;
 * the argument passed in is not used. For a reusable continuation it first loops over the
 * dispatched state with compare-and-set, and only after that state is cleared to null does it
 * cancel.
 */
package com.calvotro.daysmatter.cosmi

internal class ResumeOnCancel(
    @JvmField val continuation: CancellableContinuation<*>
) : AbstractRealmDataSourceBase() {
    override fun onCancellation(e: Throwable?) {
        val job = getJob()
        val child = continuation
        val cause = job.getCancellationException()
        if (child.isReusable()) {
            val dispatched = child.delegate as DispatchedContinuation<*>
            // A claimed reusable continuation stores the cause and is cancelled later instead of now
            while (true) {
                val updater = DispatchedContinuation.REUSABLE_UPDATER
                val state = updater.get(dispatched)
                if (state == REUSABLE_CLAIMED) {
                    if (updater.compareAndSet(dispatched, REUSABLE_CLAIMED, cause)) {
                        return
                    }
                    // A failed compare-and-set means another thread changed the state, so the loop
                    // reads it again.
                    continue
                }
                // A cause is already stored, so cancellation is already pending and this call
                // leaves it alone.
                if (state is Throwable) {
                    return
                }
                if (updater.compareAndSet(dispatched, state, null)) {
                    break
                }
            }
        }
        child.cancel(cause)
        // Only non-reusable continuations are detached from their parent after being cancelled.
        if (!child.isReusable()) {
            child.detachChild()
        }
    }

    override fun invoke(cause: Throwable?) = onCancellation(cause)
}
