/*
 * Locks date contents by id on the caller's dispatcher, then invokes the optional callback on the
 * main thread.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun lockDateContentCoroutine(
    context: Context,
    ids: ArrayList<String>,
    callback: (() -> Unit)?
) {
    ModelPresenter.lockDateContentByIds(context, ids)
    withContext(Dispatchers.Main) { 
        callback?.invoke()
    }
}
