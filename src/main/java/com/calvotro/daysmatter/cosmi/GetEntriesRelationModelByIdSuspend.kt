/*
 * Finds an entries relation model by id in this Realm and copies it out.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel
import io.realm.Realm

suspend fun Realm.getEntriesRelationModelByIdSuspend(id: String): RealmEntriesRelationModel? {
    // If no model matches, null is returned without copying.
    return RealmEntriesRelationModel.getModelById(this, id)?.copyFromRealm()
}
