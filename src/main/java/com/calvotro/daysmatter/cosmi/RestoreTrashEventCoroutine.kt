/*
 * Restores a trashed event by id, asking the user how much to restore. A model that is itself in
 * trash gets a dialog that restores it together with the items it owns. Any other id has its trash
 * entries loaded: if there are none it is restored at once, otherwise a dialog lets the user
 * restore it alone or with those entries. The chosen restores run on the IO dispatcher, and the
 * callback then runs on Main.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import androidx.appcompat.app.AlertDialog
import java.text.MessageFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ModelPresenter.restoreTrashEvent(context: Context, callback: (() -> Unit)?, clickedEventId: String) {
    val clickedObj = ModelPresenter.findModelById(clickedEventId)
    // Only a model found and marked in trash takes this branch; an unknown id falls through to the
    // entry lookup below.
    if (clickedObj != null && clickedObj.isInTrash) {
        val associatedItems = ModelPresenter.getDataSource().queryByOwner(clickedObj.eventId)
        val startMsg = MessageFormat.format(context.getString(R.string.dialog_restore_owned_trash_event), clickedObj.name, associatedItems.size)
        val idList = arrayListOf(clickedEventId)
        idList.add(clickedObj.eventId)
        // Ids restored on confirm are the clicked id, the model's eventId, then each owned item's
        // subID, so two owned items give four ids.
        associatedItems.forEach { idList.add(it.subID) }

        val restoreBuilder = AlertDialog.Builder(context)
        restoreBuilder.setTitle(context.getString(R.string.alert_restoring_trash_event))
        // Restoring starts only after the user confirms, so this function has already returned by
        // then.
        restoreBuilder.setPositiveButton(startMsg) { _, _ ->
            CoroutineScope(Dispatchers.IO).launch {
                idList.forEach { ModelPresenter.restoreEntries(it) }
                withContext(Dispatchers.Main) { callback?.invoke() }
            }
        }
        restoreBuilder.setNegativeButton(context.getString(R.string.lable_close_dialog), null)

        ModelPresenter.showDialog(restoreBuilder, ModelPresenter.dialogHost)

        return
    }

    val entries = ModelPresenter.loadEntriesForTrash(clickedEventId, needDateObject = false)
    // With no entries there is nothing to choose, so the id is restored in the caller's context
    // without a dialog.
    if (entries.isEmpty()) {
        ModelPresenter.restoreEntries(clickedEventId)
        withContext(Dispatchers.Main) { callback?.invoke() }
        return
    }

    val recordContent = ModelPresenter.getDataSource().queryByUuid(clickedEventId)
    val recordTip = recordContent?.name
    val alertText = MessageFormat.format(context.getString(R.string.dialog_restore_owned_trash_event), recordTip, entries.size)

    val restoreBuilder = AlertDialog.Builder(context)
    restoreBuilder.setTitle(context.getString(R.string.dialog_restore_trash_alert))
    // Restores only the clicked id and leaves the loaded entries in trash.
    restoreBuilder.setPositiveButton(context.getString(R.string.dialog_close_event)) { _, _ ->
        CoroutineScope(Dispatchers.IO).launch {
            ModelPresenter.restoreEntries(clickedEventId)
            withContext(Dispatchers.Main) { callback?.invoke() }
        }
    }
    // Restores the event together with every entry found for it
    restoreBuilder.setNeutralButton(alertText) { _, _ ->
        CoroutineScope(Dispatchers.IO).launch {
            // Uses the entries captured when the dialog was built, not a fresh query.
            val idList = arrayListOf(clickedEventId)
            entries.forEach { idList.add(it.eventId) }
            idList.forEach { ModelPresenter.restoreEntries(it) }
            withContext(Dispatchers.Main) { callback?.invoke() }
        }
    }
    // Closing restores nothing and never calls the callback.
    restoreBuilder.setNegativeButton(context.getString(R.string.lable_close_dialog), null)

    ModelPresenter.showDialog(restoreBuilder, ModelPresenter.dialogHost)
}
