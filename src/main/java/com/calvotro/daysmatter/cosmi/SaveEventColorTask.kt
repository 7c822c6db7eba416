package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import kotlin.coroutines.Continuation

/** Stores an event's card colour, then hands the image model to [callback]. */
class SaveEventColorTask(
    private val eventId: String,
    private val colorId: String,
    private val callback: Function1<Any?, Any?>?,
    completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun run(): Any? =
        ModelPresenter.saveColorSelection(eventId, colorId) { model: RealmBackgroundImageModel? -> callback?.invoke(model) }
}
