package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation

/**
 * Adds no dispatcher switch of its own and suspends only as the presenter call does.
 */
suspend fun parentIdCoroutine(parentId: String) =
    ModelPresenter.getParentId(parentId)

/** Java callers' form of [parentIdCoroutine]; the continuation argument is unused. */
class ParentIdCoroutine(private val eventId: String, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = parentIdCoroutine(eventId)
}
