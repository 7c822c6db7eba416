/*
 * Context element that wraps continuations and later releases those wrappers, found in a context
 * through Key.
 */
package com.calvotro.daysmatter.cosmi

public interface ContinuationInterceptor : CoroutineContext.Element {
    public fun releaseInterceptedContinuation(continuation: Continuation<*>)

    public fun interceptContinuation(continuation: Continuation<*>): InterceptedContinuation

    public companion object Key : CoroutineContext.Key<ContinuationInterceptor>
}
