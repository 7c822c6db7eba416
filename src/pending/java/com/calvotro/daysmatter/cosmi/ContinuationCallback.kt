/*
 * Adapts callback-style ApiCall results into a suspended coroutine. A failure resumes the
 * coroutine with the throwable. A response resumes it with the Holder as its value.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationCallback(continuation: CancellableContinuation2<Holder<Any?>>) : ResponseCallback<Any?> {
    val continuation: CancellableContinuation<Holder<Any?>> = continuation

    override fun onFailure(call: ApiCall<Any?>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: ApiCall<Any?>, response: Holder<Any?>) {
        continuation.resume(response)
    }
}
