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
    var flag1 = false
    var flag2 = false
    var shouldProceed = true  // restore directly, without asking the user
    var count1 = 0
    var count2 = 0
    var count3 = 0
    val flag4 = java.util.LinkedHashSet<String>()
    val ids = java.util.LinkedHashSet<String>()
    val flag5 = java.util.LinkedHashSet<String>()
    for (eventId in idList) {
        val entry = ModelPresenter.getEntityById(eventId)
        if (entry != null) {
            ++count3
            flag2 = true
            if (!entry.isInTrash()) continue
            // entry is in trash
            if (!ids.contains(entry.getEventId())) {
                val entryId = entry.getEventId()
                val relations =
                    ModelPresenter.getRelationRepository().getRelationsByEventId(entryId)
                for (relation in relations) {
                    if (relation.subID != eventId) flag5.add(relation.subID)
                }
                ids.add(entry.getEventId())
                shouldProceed = false

            } else {
                shouldProceed = false
            }

        } else {
            flag4.add(eventId)
            ++count2
            val relations = ModelPresenter.getTrashModelByEventId(eventId)
            if (relations.isNotEmpty()) {
                flag1 = true
                ++count1
                for (rel in relations) {
                    flag5.add(rel.getEventId())
                }
                shouldProceed = false
            }
        }
    }
    // Linked ids outside the selection. For example, idList [a, b] where a is in trash with sub
    // ids b and c gives {a, b, c} minus {a, b} = {c}, so count5 is 1.
    val updatedIds = (ids + flag5).toMutableSet()
    updatedIds.removeAll(idList)

    val count5 = updatedIds.size
    // Any selected item still exists and nothing outside the selection is linked, so restore
    // directly even if an earlier branch asked for a prompt.
    if (flag2 && count5 == 0) {
        shouldProceed = true
    }
    if (shouldProceed) {
        for (eventId in idList) {
            ModelPresenter.restoreTrashEvent(eventId)
        }
        withContext(Dispatchers.Main) { onComplete?.invoke() }
        return
    }
    if (flag2) {
        val titleStr = MessageFormat.format(context.getString(2131886688), idList.size)
        val messageStr = MessageFormat.format(context.getString(2131886685), idList.size, count5)

        val builder = AlertDialog.Builder(context)
        builder.setTitle(titleStr)
        builder.setPositiveButton(messageStr) { _, _ ->
            CoroutineScope(Dispatchers.IO).launch {
                for (eventId in idList + ids + flag5) {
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
        // Nothing is restored until a button is tapped. Cancel only dismisses, and onComplete is
        // never called.
        return
    }
    // No trash model was found for any missing id, so there is nothing linked to offer.
    if (!flag1) {
        for (eventId in idList) {
            ModelPresenter.restoreTrashEvent(eventId)
        }
        withContext(Dispatchers.Main) { onComplete?.invoke() }
        return
    }
    val titleStr2 = MessageFormat.format(context.getString(2131886691), idList.size, count1)
    val messageStr2 = MessageFormat.format(context.getString(2131886689), idList.size)
    val bodyStr2 = MessageFormat.format(context.getString(2131886690), idList.size, flag5.size)

    val builder = AlertDialog.Builder(context)
    builder.setTitle(titleStr2)
    // Restores only the selection. The neutral button also restores the linked ids in flag5.
    builder.setPositiveButton(messageStr2) { _, _ ->
        CoroutineScope(Dispatchers.IO).launch {
            for (eventId in idList) {
                ModelPresenter.restoreTrashEvent(eventId)
            }
            withContext(Dispatchers.Main) { onComplete?.invoke() }
        }
    }
    builder.setNeutralButton(bodyStr2) { _, _ ->
        CoroutineScope(Dispatchers.IO).launch {
            for (eventId in idList + flag5) {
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
}

/** Java callers' form of [restoreTrashEventListCoroutine]; the continuation argument is unused. */
class RestoreTrashEventListCoroutine(
    private val idList: ArrayList<String>,
    private val context: Context,
    private val onComplete: (() -> Unit)?,
    completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun run(): Any? = restoreTrashEventListCoroutine(idList, context, onComplete)
}
