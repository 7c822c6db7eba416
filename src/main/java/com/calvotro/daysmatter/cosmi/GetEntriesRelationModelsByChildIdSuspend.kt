/*
 * Collects the entries relation models that have the given child id and copies them out.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel
import io.realm.Realm

suspend fun Realm.getEntriesRelationModelsByChildIdSuspend(childId: String): List<RealmEntriesRelationModel> {
    // No safe call is used, so the query result is treated as non-null.
    return RealmEntriesRelationModel.getModelsByChildId(this, childId).copyFromRealm()
}
