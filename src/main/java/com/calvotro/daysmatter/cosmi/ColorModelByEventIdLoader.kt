/*
 * Returns a detached copy of the color model for an event id, or null when the lookup finds none.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import io.realm.Realm

internal suspend fun colorModelByEventIdLoader(
    realm: Realm,
    eventId: String
): RealmBackgroundImageModel? =
    RealmBackgroundImageModel.getColorModelByEventId(realm, eventId)?.copyFromRealm()
