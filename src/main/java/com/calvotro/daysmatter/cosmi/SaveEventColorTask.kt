package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Stores an event's card colour, then hands the image model to [callback] on the main thread (it refreshes the screen). */
class SaveEventColorTask(
    private val eventId: String,
    private val colorId: String,
    private val callback: Function1<Any?, Any?>?,
    completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun run(): Any? {
        var saved: RealmBackgroundImageModel? = null
        ModelPresenter.saveColorSelection(eventId, colorId) { model: RealmBackgroundImageModel? -> saved = model }
        return withContext(Dispatchers.Main) { callback?.invoke(saved) }
    }
}
