package com.calvotro.daysmatter.cosmi

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * lockDateContentCoroutine as the coroutine block the archive manager launches: locks the events
 * of [ids], then runs [callback] on the main thread.
 */
class LockDateContentCoroutine(
    private val context: Context,
    private val ids: ArrayList<String>,
    private val callback: Function0<*>?,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (suspend { lockDateContentCoroutine(context, ids, callback?.let { { it.invoke(); Unit } }) })
            .startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * tryUnlockEventsCoroutine as the coroutine block the archive manager launches: unlocks the events
 * of [keys] one by one, then runs [onDone] on the main thread.
 */
class TryUnlockEventsCoroutine(
    private val keys: List<String>,
    private val onDone: Function0<*>?,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (suspend { tryUnlockEventsCoroutine(keys, onDone?.let { { it.invoke(); Unit } }) })
            .startCoroutineUninterceptedOrReturn(continuation)
}
