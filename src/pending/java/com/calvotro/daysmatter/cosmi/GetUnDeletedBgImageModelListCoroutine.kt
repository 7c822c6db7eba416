package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import io.realm.OooO0Oo

suspend fun getUnDeletedBgImageModelListCoroutine(
    realm: OooO0Oo,
    eventId: String
): List<RealmBackgroundImageModel> {
    // The third lookup argument is always 0; CollectionUtils converts the query result into a
    // List.
    return CollectionUtils.toList(
        RealmBackgroundImageModel.getUnDeletedImageModelListByEventId(
            realm,
            eventId,
            0
        )
    )
}
