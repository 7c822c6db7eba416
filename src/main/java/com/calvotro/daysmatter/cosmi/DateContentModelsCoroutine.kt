/*
 * Suspending call to ModelPresenter.getDateContentModelsByCategory, plus a SuspendBlock subclass
 * whose run passes its stored arguments to that call.
 */
package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation

suspend fun dateContentModelsCoroutine(categoryId: String, includeParentList: Boolean) =
    ModelPresenter.getDateContentModelsByCategory(
        categoryId,
        includeParentList,
    )

/** Java callers' form of [dateContentModelsCoroutine]; the continuation argument is unused. */
class DateContentModelsCoroutine(
    private val categoryId: String,
    private val includeParentList: Boolean,
    completion: Continuation<*>?
) : SuspendBlock() {
    // Declared as Any?, so callers going through SuspendBlock must cast the result themselves.
    override suspend fun run(): Any? = dateContentModelsCoroutine(categoryId, includeParentList)
}
