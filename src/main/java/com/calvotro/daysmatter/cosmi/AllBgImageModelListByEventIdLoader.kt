/*
 * Fetches an event's background image models and returns detached copies of them.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import io.realm.Realm

internal suspend fun allBgImageModelListByEventIdLoader(
    realm: Realm,
    eventId: String
): List<RealmBackgroundImageModel> =
    run {
        JobLogger.log("LocalRealmDataSource") { "allBgImageModelListByEventId eventId: $eventId" }
        // The zero argument is passed through unchanged; copyFromRealm makes unmanaged copies.
        RealmBackgroundImageModel.getAllModelByEventId(realm, eventId, 0).copyFromRealm()
    }
