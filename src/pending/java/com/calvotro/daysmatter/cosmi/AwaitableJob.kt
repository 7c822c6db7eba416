/*
 * A job that also exposes its result once finished, mapping its single read state to a value or an
 * exception.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.CoroutineContext

public open class AwaitableJob<T>(
    parentContext: CoroutineContext,
    active: Boolean
) : AbstractJob<T>(parentContext, active), AwaitableResult<T> {

    /**
     * Unfinished state throws, exceptional completion rethrows its cause, anything else is unboxed
     * and cast unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun getCompleted(): T {
        val state = getState()
        if (state is DeferredValue) throw IllegalStateException("This job has not completed yet")
        if (state is CompletedExceptionally) throw state.cause
        return Base64Codec.unboxState(state) as T
    }
}
