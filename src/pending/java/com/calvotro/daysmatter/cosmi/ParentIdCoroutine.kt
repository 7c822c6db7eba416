package com.calvotro.daysmatter.cosmi

/**
 * Adds no dispatcher switch of its own and suspends only as the presenter call does.
 */
suspend fun parentIdCoroutine(parentId: String) =
    ModelPresenter.getParentId(parentId)
