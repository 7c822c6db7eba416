package com.calvotro.daysmatter.cosmi

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun trashDateContentByIdsAsync(
    context: Context,

    idList: ArrayList<String>,

    onDone: (() -> Unit)?
) {
    ModelPresenter.trashDateContentByIds(
        context,
        idList,
    )
    // Runs onDone on the main thread once trashDateContentByIds returns.
    withContext(Dispatchers.Main) { onDone?.invoke() }
}
