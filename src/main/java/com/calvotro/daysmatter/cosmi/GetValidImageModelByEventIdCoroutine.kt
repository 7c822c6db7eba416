package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import io.realm.Realm
import kotlin.coroutines.Continuation

suspend fun getValidImageModelByEventIdCoroutine(
    realm: Realm,
    eventId: String,
    eventType: Int
): RealmBackgroundImageModel? {
    // A null lookup result stays null; otherwise a detached copy is returned.
    return RealmBackgroundImageModel.getValidModelByEventId(
        realm,
        eventId,
        eventType
    )?.let { it.copyFromRealm() }
}

/**
 * Java callers' form: the valid event background (type 0) of the event, through the local data
 * source; the continuation argument is unused.
 */
class GetValidImageModelByEventIdCoroutine(private val eventId: String, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = ModelPresenter.localRealmDataSource().queryByNameAndLevel(eventId)
}
