/*
 * Deletes a background image on ModelPresenter's IO dispatcher, then runs an optional callback on
 * the main thread. The class lets Java code run the same steps as a SuspendBlock.
 */
package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal suspend fun deleteBackgroundImageCoroutine(realmId: String, bgIndex: Int, onComplete: (() -> Any?)?) {
    withContext(ModelPresenter.ioDispatcher) {
        deleteImageModelAwaitLambda(realmId, bgIndex)
    }
    // The callback starts only after the deletion block returns, and runs on Main so it may touch
    // views. A null onComplete is skipped.
    withContext(Dispatchers.Main) {
        onComplete?.invoke()
    }
}

/** Java callers' form of [deleteBackgroundImageCoroutine]; the continuation argument is unused. */
class DeleteBackgroundImageCoroutine(
    private val realmId: String,
    private val bgIndex: Int,
    private val onComplete: (() -> Any?)?,
    completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun run(): Any? = deleteBackgroundImageCoroutine(realmId, bgIndex, onComplete)
}
