/*
 * Restores trashed events by id, first checking whether related events outside the list would be
 * affected. One pass over idList collects trashed selected ids into ids and their related ids into
 * linkedIds, clearing shouldProceed whenever relations might matter. The code then either restores
 * at once or shows an AlertDialog through ModelPresenter, whose buttons restore on an IO
 * coroutine. Every restore path calls onComplete on the main dispatcher; the negative button does
 * not.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.MessageFormat
import kotlin.coroutines.Continuation

suspend fun restoreTrashEventListCoroutine(
    idList: ArrayList<String>,
    context: Context,
    onComplete: (() -> Unit)?,
) {
    var anyMissingHasTrash = false
    var anyExists = false
    var shouldProceed = true  // restore directly, without asking the user
    var missingWithTrashCount = 0
    var missingCount = 0
    var existingCount = 0
    val missingIds = java.util.LinkedHashSet<String>()
    val ids = java.util.LinkedHashSet<String>()
    val linkedIds = java.util.LinkedHashSet<String>()
    for (eventId in idList) {
        val entry = ModelPresenter.getEntityById(eventId)
        if (entry != null) {
            ++existingCount
            anyExists = true
            if (!entry.isInTrash()) continue
            // entry is in trash
            if (!ids.contains(entry.getEventId())) {
                val entryId = entry.getEventId()
                val relations =
                    ModelPresenter.getRelationRepository().getRelationsByEventId(entryId)
                for (relation in relations) {
                    // Relations are read under the entry's own id, but the selected id is excluded
                    // by comparing against eventId.
                    if (relation.subID != eventId) linkedIds.add(relation.subID)
                }
                // Recording the id lets a repeated id in idList skip the relation lookup through
                // the else branch below.
                ids.add(entry.getEventId())
                shouldProceed = false

            } else {
                shouldProceed = false
            }

        } else {
            missingIds.add(eventId)
            ++missingCount
            // An id with no live entity may still have trash models. For example, two trash models
            // add two ids to linkedIds and raise missingWithTrashCount by one.
            val relations = ModelPresenter.getTrashModelByEventId(eventId)
            if (relations.isNotEmpty()) {
                anyMissingHasTrash = true
                ++missingWithTrashCount
                for (rel in relations) {
                    linkedIds.add(rel.getEventId())
                }
                shouldProceed = false
            }
        }
    }
    // Linked ids outside the selection. For example, idList [a, b] where a is in trash with sub
    // ids b and c gives {a, b, c} minus {a, b} = {c}, so linkedOutsideCount is 1.
    val updatedIds = (ids + linkedIds).toMutableSet()
    updatedIds.removeAll(idList)

    val linkedOutsideCount = updatedIds.size
    // A trashed selection whose relations all lie inside idList is restored without a prompt. For
    // example, idList [a, b] with a linked only to b leaves updatedIds empty. The reset needs at
    // least one existing id, so missing ids with trash models still reach the last dialog.
    if (anyExists && linkedOutsideCount == 0) {
        shouldProceed = true
    }
    if (shouldProceed) {
        for (eventId in idList) {
            ModelPresenter.restoreTrashEvent(eventId)
        }
        // Restores run on the caller's dispatcher; only the callback moves to the main thread.
        withContext(Dispatchers.Main) { onComplete?.invoke() }
        return
    }
    if (anyExists) {
        // This is reached only when an existing entry is trashed and linkedOutsideCount is above
        // zero.
        val titleStr = MessageFormat.format(context.getString(2131886688), idList.size)
        val messageStr = MessageFormat.format(context.getString(2131886685), idList.size, linkedOutsideCount)

        val builder = AlertDialog.Builder(context)
        builder.setTitle(titleStr)
        builder.setPositiveButton(messageStr) { _, _ ->
            CoroutineScope(Dispatchers.IO).launch {
                // Includes the outside linked ids that were counted into messageStr.
                for (eventId in idList + ids + linkedIds) {
                    ModelPresenter.restoreTrashEvent(eventId)
                }
                withContext(Dispatchers.Main) { onComplete?.invoke() }
            }
        }
        builder.setNegativeButton(2131886189) { dialog, _ -> dialog.dismiss()
        }
        ModelPresenter.showDialog(
            builder,
            ModelPresenter.dialogHost
        )
        return
    }
    if (!anyMissingHasTrash) {
        for (eventId in idList) {
            ModelPresenter.restoreTrashEvent(eventId)
        }
        withContext(Dispatchers.Main) { onComplete?.invoke() }
        return
    }
    // From here, no selected id resolved to an entity, and at least one missing id had trash
    // models.
    val linkedTitle = MessageFormat.format(context.getString(2131886691), idList.size, missingWithTrashCount)
    val restoreSelectionText = MessageFormat.format(context.getString(2131886689), idList.size)
    val restoreWithLinkedText = MessageFormat.format(context.getString(2131886690), idList.size, linkedIds.size)

    val builder = AlertDialog.Builder(context)
    builder.setTitle(linkedTitle)
    // Restores only the selection. The neutral button also restores the linked ids in linkedIds.
    builder.setPositiveButton(restoreSelectionText) { _, _ ->
        CoroutineScope(Dispatchers.IO).launch {
            for (eventId in idList) {
                ModelPresenter.restoreTrashEvent(eventId)
            }
            withContext(Dispatchers.Main) { onComplete?.invoke() }
        }
    }
    builder.setNeutralButton(restoreWithLinkedText) { _, _ ->
        CoroutineScope(Dispatchers.IO).launch {
            for (eventId in idList + linkedIds) {
                ModelPresenter.restoreTrashEvent(eventId)
            }
            withContext(Dispatchers.Main) { onComplete?.invoke() }
        }
    }
    // Dismisses without restoring and without calling onComplete.
    builder.setNegativeButton(2131886189) { dialog, _ -> dialog.dismiss()
    }
    ModelPresenter.showDialog(
        builder,
        ModelPresenter.dialogHost
    )
}

/** Java callers' form of [restoreTrashEventListCoroutine]; the continuation argument is unused. */
class RestoreTrashEventListCoroutine(
    private val idList: ArrayList<String>,
    private val context: Context,
    private val onComplete: (() -> Unit)?,
    completion: Continuation<*>?,
) : SuspendBlock() {
    /**
     * Completes once the restore finishes or the dialog is shown, returning the function's Unit.
     */
    override suspend fun run(): Any? = restoreTrashEventListCoroutine(idList, context, onComplete)
}
