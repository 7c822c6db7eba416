/*
 * Deletes the date contents with the given ids, then runs an optional callback on the main thread.
 * The class wraps the same steps as a SuspendBlock for Java callers.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal suspend fun deleteDateContentsCoroutine(context: Context, idsList: ArrayList<String>, onComplete: (() -> Unit)?) {
    // Deletion is called in the caller's own coroutine context. Only the callback switches
    // dispatcher.
    ModelPresenter.deleteDateContentsByIds(idsList)
    // Main lets the callback update views, and it runs only after the deletion returns.
    withContext(Dispatchers.Main) {
        onComplete?.invoke()
    }
}

/** Java callers' form of [deleteDateContentsCoroutine]; the continuation argument is unused. */
class DeleteDateContentsCoroutine(
    private val context: Context,
    completion: Continuation<*>?,
    private val onComplete: (() -> Unit)?,
    private val idsList: ArrayList<String>,
) : SuspendBlock() {
    override suspend fun run(): Any? = deleteDateContentsCoroutine(context, idsList, onComplete)
}
