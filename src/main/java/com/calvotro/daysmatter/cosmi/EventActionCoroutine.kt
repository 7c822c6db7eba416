package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Archives an event (and its sub-events), then runs [onDone] on the main thread. */
class EventActionCoroutine(
    private val eventId: String,
    private val onDone: Function0<*>?,
    completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun run(): Any? {
        ModelPresenter.archiveEventAwait(eventId, ArchiveDateContentSuspend(AppearanceDrawables.context))
        withContext(Dispatchers.Main) { onDone?.invoke() }
        return Unit
    }
}
