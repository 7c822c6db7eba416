package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import io.realm.Realm

suspend fun getValidImageModelByEventIdCoroutine(
    realm: Realm,
    eventId: String,
    eventType: Int
): RealmBackgroundImageModel? {
    // A null lookup result stays null; otherwise ModelCopier's copy is returned, cast back to
    // RealmBackgroundImageModel.
    return RealmBackgroundImageModel.getValidModelByEventId(
        realm,
        eventId,
        eventType
    )?.let { ModelCopier.copy(it) as RealmBackgroundImageModel }
}
