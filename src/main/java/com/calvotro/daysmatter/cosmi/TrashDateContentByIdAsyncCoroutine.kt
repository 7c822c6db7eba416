/*
 * Trashes one item together with its children through ModelPresenter, then runs the optional
 * onDone callback on the main dispatcher once that call has returned.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun trashDateContentByIdAsync(
    context: Context,

    itemId: String,

    onDone: (() -> Unit)?
) {
    ModelPresenter.trashDateContentByIdWithChild(
        itemId,
        { it.trashDateContentWithChildAwait(context) }
    )
    withContext(Dispatchers.Main) { onDone?.invoke() }
}
