package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation

/**
 * The result is untyped, so callers must cast it to the model they expect.
 */
suspend fun localDateContentByUuidCoroutine(uuid: String?): Any? {
    return ModelPresenter.instance().localRealmDataSource().queryByUuid(uuid ?: return null)
}

/** Java callers' form of [localDateContentByUuidCoroutine]; the continuation argument is unused. */
class LocalDateContentByUuidCoroutine(private val str: String?, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = localDateContentByUuidCoroutine(str)
}
