/*
 * Job whose block is created as a coroutine at construction but runs only when onStart is called.
 * The job itself serves as the block's receiver scope and as its completion.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException

class LazyCoroutine<T>(
    context: CoroutineContext,
    block: suspend CoroutineScope2.() -> T
) : AwaitableJob<T>(context, false) {
    val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    /**
     * Resumes through the context's interceptor to start the block. If starting throws, the job is
     * first completed with that exception and then the exception is rethrown to the caller.
     */
    override fun onStart() {
        try {
            continuation.intercepted().resumeCancellableWith(Result.success(Unit), null)
        } catch (e: Throwable) {
            resumeWithException(e)
            throw e
        }
    }
}
