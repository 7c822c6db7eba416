/*
 * Runs the presenter's trash restore for the event on its IO dispatcher and suspends until that
 * call finishes.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import kotlinx.coroutines.withContext

suspend fun tryToRestoreTrashEventCoroutine(context: Context, eventUuid: String, onRestored: DialogRefreshLambda) {
    withContext(ModelPresenter.ioDispatcher) {
        ModelPresenter.restoreTrashEventCoroutine(context, onRestored, eventUuid)
    }
}
