package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation

/**
 * Suspends until the parent for this child id is found.
 */
suspend fun parentModelByChildIdCoroutine(id: String?) = ModelPresenter.getParentModelByChildIdAwait(id)

/** Java-style form of [parentModelByChildIdCoroutine]; the continuation argument is unused. */
class ParentModelByChildIdCoroutine(private val id: String?, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = parentModelByChildIdCoroutine(id)
}
