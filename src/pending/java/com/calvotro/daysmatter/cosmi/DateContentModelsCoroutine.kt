package com.calvotro.daysmatter.cosmi

/**
 * Forwards both arguments unchanged to the presenter, in the same order.
 */
suspend fun dateContentModelsCoroutine(categoryId: String, includeParentList: Boolean) =
    ModelPresenter.getDateContentModelsByCategory(
        categoryId,
        includeParentList,
    )
