package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation

/**
 * Suspends until ModelPresenter answers whether this event id may be locked.
 */
suspend fun canLock(eventId: String): Boolean = ModelPresenter.canLockAwait(eventId)

/** Java callers' form of [canLock]; the continuation argument is unused. */
class CanLockContinuation(private val eventId: String, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = canLock(eventId)
}
