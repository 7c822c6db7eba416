package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

// The exception is only delivered after a dispatch, so the caller always suspends first.
suspend fun suspendAndThrow(exception: Exception): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        CoroutineDispatchers.default.dispatch(continuation.context, Runnable {
            // intercepted() makes the resume run on the continuation's own dispatcher rather than
            // on the default pool thread.
            continuation.intercepted().resumeWithException(exception)
        })
        COROUTINE_SUSPENDED
    }
}
