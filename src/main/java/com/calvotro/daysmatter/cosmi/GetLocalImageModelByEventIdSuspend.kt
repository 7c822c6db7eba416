/*
 * Finds the local background image model for an event and image type, then copies it out.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import io.realm.Realm

suspend fun Realm.getLocalImageModelByEventIdSuspend(eventId: String, imageType: Int): RealmBackgroundImageModel? {
    // Null means no local model matched both the event id and the imageType.
    return RealmBackgroundImageModel.getLocalModelByEventId(this, eventId, imageType)?.copyFromRealm()
}
