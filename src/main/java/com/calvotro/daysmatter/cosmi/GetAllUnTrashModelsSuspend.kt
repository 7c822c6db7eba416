/*
 * Loads all date content models not in trash from this Realm and copies them out with
 * copyFromRealm.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import io.realm.Realm

suspend fun Realm.getAllUnTrashModelsSuspend(): List<RealmDateContentModel> {
    JobLogger.log("LocalRealmDataSource") { "getAllUnTrashModelsSuspend" }
    // The result is always a list, because the signature declares it non-null.
    return RealmDateContentModel.getAllUnTrashModels(this).copyFromRealm()
}
