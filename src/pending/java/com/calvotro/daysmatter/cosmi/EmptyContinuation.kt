/*
 * Continuation with an empty coroutine context that discards whatever value or failure it is
 * resumed with.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal object EmptyContinuation : Continuation<Any> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any>) {}

}
