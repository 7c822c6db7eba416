package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation

internal suspend fun canArchiveCoroutine(modelId: String): Boolean {
    // Suspends until ModelPresenter reports whether this model can be archived.
    return ModelPresenter.canArchiveAwait(modelId)
}

/** Java callers' form of [canArchiveCoroutine]; the continuation argument is unused. */
class CanArchiveCoroutine(private val modelId: String, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = canArchiveCoroutine(modelId)
}
