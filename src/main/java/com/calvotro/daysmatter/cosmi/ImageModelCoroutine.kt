package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation

/**
 * Passes eventId as the name and contentType as the level of the query.
 */
suspend fun imageModelCoroutine(eventId: String, contentType: Int) =
    ModelPresenter.realmDataSource.queryByNameAndLevel(eventId, contentType)

/** Java callers' form of [imageModelCoroutine]; the continuation argument is unused. */
class ImageModelCoroutine(private val eventId: String, private val contentType: Int, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = imageModelCoroutine(eventId, contentType)
}
