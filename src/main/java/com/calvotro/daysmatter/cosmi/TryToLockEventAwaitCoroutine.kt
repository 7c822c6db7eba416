/*
 * If the presenter's locked-event count for the event is positive, a confirm dialog quoting that
 * count is shown. Its confirm button is handled by DialogClickHandler, and its cancel button does
 * nothing. Otherwise the lock check runs at once and the callback is posted to the main thread.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.MessageFormat

suspend fun tryToLockEventAwaitCoroutine(context: Context, eventId: String, callback: (() -> Unit)?) {
    val lockCount = ModelPresenter.instance().lockedEventCount(eventId, true, false)
    if (lockCount > 0) {
        val builder = AlertDialog.Builder(context)
        val message = MessageFormat
            .format(context.getString(R.string.tips_lock_event_count), lockCount)
        builder.setMessage(message)
        builder.setPositiveButton(
            R.string.como_alter_confirm,
            DialogClickHandler(context, eventId, callback)
        )
        builder.setNegativeButton(R.string.como_alter_cancel, null)
        ModelPresenter.showDialog(builder, ModelPresenter.dialogTag)
    } else {
        ModelPresenter.instance().lockEventCheck(context, eventId)

        // This is launched separately, so the callback may run after this function has returned.
        GlobalScope.launch(Dispatchers.Main) {
            callback?.invoke()
        }
    }
}
