package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The event editor's highlight save as a block for CoroutineHelper.launch (EditSaveAction): the
 * highlight colour (null for none) is written to the event's image model, then [callback] runs on
 * the main thread with null.
 */
class SaveHighlightContinuation(
    private val eventId: String,
    private val color: String?,
    private val callback: Function1<RealmBackgroundImageModel?, Any?>?,
    completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun run(): Any? {
        ModelPresenter.saveHighlightColor(eventId, color)
        withContext(Dispatchers.Main) { callback?.invoke(null) }
        return Unit
    }
}
