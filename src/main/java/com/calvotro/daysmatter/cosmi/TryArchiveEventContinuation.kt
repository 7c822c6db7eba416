/*
 * Archives the event through the presenter, then runs the optional callback on the main thread
 * once archiving returns.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun tryToArchiveEventAsync(
    context: Context,
    callback: (() -> Unit)?,
    eventId: String
) {
    ModelPresenter.archiveEventAwait(eventId, ArchiveDateContentSuspend(context))
    withContext(Dispatchers.Main) {
        callback?.invoke()
    }
}
