package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation

/**
 * The stored highlight colour of an event, 0 when it has none or is not stored; the editor
 * compares it with its highlight switch to see whether that changed.
 */
class EventRepeatQuery(private val eventId: String?, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? =
        ModelPresenter.backgroundImageDataSource().findById(eventId)?.getStyleSheetModel()?.highLightColorInt ?: 0
}
