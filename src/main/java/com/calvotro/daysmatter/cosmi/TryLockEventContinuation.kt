/*
 * Asks the presenter to lock the event on its I/O dispatcher, passing the callback as the lock
 * listener.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import kotlinx.coroutines.withContext

suspend fun tryToLockEventAsync(context: Context, callback: (() -> Unit)?, eventId: String) {
    withContext(ModelPresenter.ioDispatcher) {
        ModelPresenter.tryToLockEventAwait(eventId, object : LockEventSuspend {
            // There is no switch to Main here, so the callback runs in whatever context the
            // presenter calls this from.
            suspend override fun callbackSuspend() {
                callback?.invoke()
            }
        })
    }
}
