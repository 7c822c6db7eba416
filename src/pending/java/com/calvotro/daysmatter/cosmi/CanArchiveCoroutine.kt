package com.calvotro.daysmatter.cosmi

internal suspend fun canArchiveCoroutine(modelId: String): Boolean {
    // Suspends until ModelPresenter reports whether this model can be archived.
    return ModelPresenter.canArchiveAwait(modelId)
}
