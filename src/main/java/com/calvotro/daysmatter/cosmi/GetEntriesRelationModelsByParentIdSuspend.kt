/*
 * Collects the entries relation models that have the given parent id and copies them out.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel
import io.realm.Realm

suspend fun Realm.getEntriesRelationModelsByParentIdSuspend(parentId: String): List<RealmEntriesRelationModel> {
    // The signature declares the list non-null, unlike the single-id lookups.
    return RealmEntriesRelationModel.getModelsByParentId(this, parentId).copyFromRealm()
}
