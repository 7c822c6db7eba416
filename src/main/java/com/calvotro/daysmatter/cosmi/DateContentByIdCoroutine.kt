/*
 * Fetches a date content model by id and passes it, possibly null, to a callback. The SuspendBlock
 * wrapper's run method forwards to this function.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

suspend fun dateContentByIdCoroutine(id: String, callback: (RealmDateContentModel?) -> Unit) {
    val model = ModelPresenter.getEntityById(id)
    // The callback is invoked on the Main dispatcher, so it may update UI. As a result, the
    // function and run return Unit rather than the model.
    withContext(Dispatchers.Main) { callback(model) }
}

/** Java callers' form of [dateContentByIdCoroutine]; the continuation argument is unused. */
class DateContentByIdCoroutine(
    private val id: String,
    private val callback: (RealmDateContentModel?) -> Unit,
    completion: Continuation<*>?
) : SuspendBlock() {
    override suspend fun run(): Any? = dateContentByIdCoroutine(id, callback)
}
