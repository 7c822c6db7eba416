/*
 * Saves a date content with an optional background id, then switches to the main dispatcher to run
 * the optional callback. The SuspendBlock subclass keeps the arguments so the save can be started
 * outside a coroutine.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import kotlin.coroutines.Continuation

suspend fun ModelPresenter.saveDateContentCoroutine(context: Context?, bean: RealmDateContentModel, backgroundId: String?, onSaved: (() -> Unit)?) {
    // Runs on the caller's dispatcher, because no context switch happens before the save.
    saveDateContent(bean, backgroundId)

    withContext(Dispatchers.Main) {
        saveDateContentCallbackCoroutine(onSaved)
    }

}

/** Java callers' form of [saveDateContentCoroutine]; the continuation argument is unused. */
class SaveDateContentCoroutine(
    private val context: Context?,
    private val bean: RealmDateContentModel,
    private val backgroundId: String?,
    private val onSaved: (() -> Unit)?,
    completion: Continuation<*>?,
) : SuspendBlock() {
    /**
     * Yields Unit, since the suspend function returns no value.
     */
    override suspend fun run(): Any? = ModelPresenter.saveDateContentCoroutine(context, bean, backgroundId, onSaved)
}
