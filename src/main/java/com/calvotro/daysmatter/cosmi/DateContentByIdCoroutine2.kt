package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation

/**
 * The result is untyped, so callers must cast it to the model they expect.
 */
suspend fun dateContentByIdCoroutine2(uuid: String?): Any? {
    return ModelPresenter.instance().localRealmDataSource().queryByUuid(uuid ?: return null)
}

/** Java callers' form of [dateContentByIdCoroutine2]; the continuation argument is unused. */
class DateContentByIdCoroutine2(private val str: String?, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = dateContentByIdCoroutine2(str)
}
