/*
 * Finds a default entries relation model by id in this Realm and copies it out.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDefaultEntriesRelationModel
import io.realm.Realm

suspend fun Realm.getDefaultEntriesRelationModelByIdSuspend(id: String): RealmDefaultEntriesRelationModel? {
    // An unknown id gives null, and the safe call then skips the copy.
    return RealmDefaultEntriesRelationModel.getModelById(this, id)?.copyFromRealm()
}
