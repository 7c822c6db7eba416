package com.calvotro.daysmatter.cosmi

import android.content.Context
import kotlin.coroutines.Continuation

/**
 * The event editor's archive button as a block for CoroutineHelper.launch (ActionClickListener2
 * kind 1): the event is archived (its reminders cancelled), then [callback] runs on the main thread.
 */
class EventDeleteCoroutine(
    private val context: Context,
    private val eventId: String,
    private val callback: Function0<*>?,
    completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun run(): Any? {
        tryToArchiveEventAsync(context, callback?.let { cb -> { cb.invoke(); Unit } }, eventId)
        return Unit
    }
}
