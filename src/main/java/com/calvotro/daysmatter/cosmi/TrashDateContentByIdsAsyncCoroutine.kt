/*
 * Trashes a list of items by id through ModelPresenter, then invokes an optional callback on the
 * main dispatcher. The class wraps the same call as a SuspendBlock whose run only delegates, so
 * its result is Unit.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

suspend fun trashDateContentByIdsAsync(
    context: Context,

    idList: ArrayList<String>,

    onDone: (() -> Unit)?
) {
    ModelPresenter.trashDateContentByIds(
        context,
        idList,
    )
    // With a null onDone the switch to Main still happens, but nothing runs there.
    withContext(Dispatchers.Main) { onDone?.invoke() }
}

/** Java callers' form of [trashDateContentByIdsAsync]; the continuation argument is unused. */
class TrashDateContentByIdsAsyncCoroutine(
    private val context: Context,
    private val idList: ArrayList<String>,
    private val onDone: (() -> Unit)?,
    completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun run(): Any? = trashDateContentByIdsAsync(context, idList, onDone)
}
