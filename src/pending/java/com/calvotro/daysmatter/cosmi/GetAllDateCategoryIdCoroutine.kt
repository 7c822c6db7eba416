package com.calvotro.daysmatter.cosmi

internal suspend fun getAllDateCategoryIdCoroutine(): ArrayList<Long> {
    // Suspends until ModelPresenter returns every date category id.
    return ModelPresenter.getAllDateCategoryIdAwait()
}
