/*
 * Deletes a date content by its id, then switches to the main dispatcher to run the optional
 * callback.
 */
package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ModelPresenter.deleteDateContentCoroutine(dateContentId: String, onDone: (() -> Unit)?) {
    deleteDateContentById(dateContentId)

    withContext(Dispatchers.Main) {
        deleteDateContentCallbackCoroutine(onDone)
    }

}
