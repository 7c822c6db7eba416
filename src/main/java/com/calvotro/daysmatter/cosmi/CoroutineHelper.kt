package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Starts coroutines from Java. A block is a suspend lambda seen from Java: a
 * Function2<CoroutineScope, Continuation, Object>. In launch, bit 1 of mask means the context was
 * left out (EmptyCoroutineContext is used), as in the Kotlin builders' default-argument mask.
 */
object CoroutineHelper {
    @Suppress("UNCHECKED_CAST")
    private fun <T> suspendBlock(block: Function2<*, *, *>) = block as suspend CoroutineScope.() -> T

    private fun contextOf(context: CoroutineContext?, mask: Int): CoroutineContext =
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        scope.launch(contextOf(context, mask), block = suspendBlock<Unit>(block))

    /** The first context stands for the scope to launch in. */
    @JvmStatic
    fun launch(scope: CoroutineContext, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        launch(CoroutineScope(scope), context, block, mask)

    @JvmStatic
    @JvmName("launch\$default")
    fun launchDefault(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        launch(scope, context, block, mask)

    @JvmStatic
    fun launchInScope(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        launch(scope, context, block, mask)

    /** Runs the block on the context and blocks the calling thread until it returns its result. */
    @JvmStatic
    fun runBlocking(context: CoroutineContext, block: Function2<*, *, *>): Any? =
        kotlinx.coroutines.runBlocking(context, suspendBlock<Any?>(block))

    /** withContext for a hand-written continuation: the result, or COROUTINE_SUSPENDED. */
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? {
        val call: suspend () -> Any? = { kotlinx.coroutines.withContext(context, suspendBlock<Any?>(block)) }
        @Suppress("UNCHECKED_CAST")
        return call.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
