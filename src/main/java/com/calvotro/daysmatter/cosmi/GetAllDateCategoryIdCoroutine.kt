package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation

internal suspend fun getAllDateCategoryIdCoroutine(): ArrayList<String> {
    // Suspends until ModelPresenter returns every date category id.
    return ModelPresenter.getAllDateCategoryIdAwait()
}

/** Java callers' form of [getAllDateCategoryIdCoroutine]; both arguments are unused. */
class GetAllDateCategoryIdCoroutine(arity: Int, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = getAllDateCategoryIdCoroutine()
}
