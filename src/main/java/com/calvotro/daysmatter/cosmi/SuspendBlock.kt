package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The form in which Java callers hand a suspend function to CoroutineHelper: an object built with
 * the function's arguments (and a trailing continuation, always null), seen as a suspend block
 * `suspend CoroutineScope.() -> Any?`. Kotlin callers may call [run] directly.
 */
abstract class SuspendBlock : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    abstract suspend fun run(): Any?

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(continuation)
}
