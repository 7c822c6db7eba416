package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteBackgroundImageCoroutine(realmId: String, bgIndex: Int, onComplete: (() -> Unit)?) {
    withContext(ModelPresenter.ioDispatcher) {
        com.calvotro.daysmatter.cosmi.DeleteImageModelAwaitLambda(realmId, bgIndex)
    }
    // The callback runs on the main thread, only after the IO work finishes.
    withContext(Dispatchers.Main) {
        onComplete?.invoke()
    }
}
