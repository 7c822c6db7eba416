/*
 * Fetches a date content model by id only when it is not in trash, and logs the id first.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import io.realm.Realm

suspend fun Realm.getUnTrashModelByIdSuspend(id: String): RealmDateContentModel? {
    JobLogger.log("LocalRealmDataSource") { "getUnTrashModelById id: $id" }
    // A model that is trashed or missing gives null.
    return RealmDateContentModel.getUnTrashModelById(this, id)?.copyFromRealm()
}
