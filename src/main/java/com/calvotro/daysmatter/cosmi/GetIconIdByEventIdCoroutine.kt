/*
 * Looks up the background image model stored under an event id and returns the icon id from its
 * style sheet, together with a SuspendBlock wrapper for starting that lookup.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import kotlin.coroutines.Continuation

suspend fun ModelPresenter.getIconIdByEventIdCoroutine(eventId: String): String? {
    val imageModel: RealmBackgroundImageModel? = ModelPresenter.backgroundImageDataSource().findById(eventId)
    // Yields null when no model is found for the id or when its style sheet is null.
    return imageModel?.getStyleSheetModel()?.iconId

}

/** Java callers' form of [getIconIdByEventIdCoroutine]; the continuation argument is unused. */
class GetIconIdByEventIdCoroutine(private val eventId: String, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = ModelPresenter.getIconIdByEventIdCoroutine(eventId)
}
