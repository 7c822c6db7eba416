/*
 * Queries the background image models of an event that are not marked deleted, passing a fixed 0
 * as the third argument, and returns them as a List.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import io.realm.Realm

suspend fun getUnDeletedBgImageModelListCoroutine(
    realm: Realm,
    eventId: String
): List<RealmBackgroundImageModel> {
    return CollectionUtils.toList(
        RealmBackgroundImageModel.getUnDeletedImageModelListByEventId(
            realm,
            eventId,
            0
        )
    )
}
