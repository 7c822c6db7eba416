package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import kotlin.coroutines.Continuation

/**
 * The event editor's icon save as a block for CoroutineHelper.launch (EditSaveAction): the icon
 * is written to the event's image model and [callback] gets the model on the main thread.
 */
class SaveIconContinuation(
    private val context: Context?,
    private val eventId: String?,
    private val iconId: String?,
    private val callback: Function1<RealmBackgroundImageModel?, Any?>?,
    completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun run(): Any? {
        val onSaved: ((RealmBackgroundImageModel?) -> Unit)? = callback?.let { cb -> { model -> cb.invoke(model) } }
        saveIconToImageModelAsyncCoroutine(context, eventId, iconId, onSaved)
        return Unit
    }
}
