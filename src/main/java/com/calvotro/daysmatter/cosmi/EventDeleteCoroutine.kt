package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation

/**
 * The event editor's unarchive button as a block for CoroutineHelper.launch (ActionClickListener2
 * kind 1): the event is unarchived, then [callback] runs on the main thread.
 */
class EventDeleteCoroutine(
    private val eventId: String,
    private val callback: Function0<*>?,
    completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun run(): Any? {
        tryToUnArchiveEvents(listOf(eventId), callback?.let { cb -> { cb.invoke(); Unit } })
        return Unit
    }
}
