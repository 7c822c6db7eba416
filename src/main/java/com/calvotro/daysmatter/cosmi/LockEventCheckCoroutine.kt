/*
 * Runs the presenter's lock check on the event, then calls the optional callback if one was given.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context

suspend fun lockEventCheckCoroutine(
    context: Context,
    eventId: String,
    callback: (() -> Unit)?
) {
    ModelPresenter.instance().lockEventCheck(context, eventId)
    callback?.invoke();
}
