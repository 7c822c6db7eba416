package com.calvotro.daysmatter.cosmi

/**
 * Passes eventId as the name and contentType as the level of the query.
 */
suspend fun imageModelCoroutine(eventId: String, contentType: Int) =
    ModelPresenter.realmDataSource.queryByNameAndLevel(eventId, contentType)
