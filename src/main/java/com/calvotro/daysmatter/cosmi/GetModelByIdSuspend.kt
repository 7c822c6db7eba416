/*
 * Fetches a date content model by id from this Realm and logs both the request and the copied
 * result.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import io.realm.Realm

suspend fun Realm.getModelByIdSuspend(modelId: String): RealmDateContentModel? {
    JobLogger.log("LocalRealmDataSource") { "getModelByIdSuspend modelId: $modelId" }
    // The also block logs whatever comes back, so a missing model is logged as null.
    return RealmDateContentModel.getModelByIdManaged(this, modelId)?.copyFromRealm()
        .also { JobLogger.log("LocalRealmDataSource", ContentLogMessage(2, it)) }
}
