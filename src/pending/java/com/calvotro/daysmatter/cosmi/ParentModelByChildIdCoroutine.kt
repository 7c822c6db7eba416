package com.calvotro.daysmatter.cosmi

/**
 * Suspends until the parent for this child id is found.
 */
suspend fun parentModelByChildIdCoroutine(id: String?) = ModelPresenter.getParentModelByChildIdAwait(id)
