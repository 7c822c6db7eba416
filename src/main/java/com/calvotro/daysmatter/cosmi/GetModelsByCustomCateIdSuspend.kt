/*
 * Returns copies of all date content models filed under the given custom category id.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import io.realm.Realm

suspend fun Realm.getModelsByCustomCateIdSuspend(customCateId: String): List<RealmDateContentModel> {
    // Logs before the query runs, so the line appears even if the lookup throws.
    JobLogger.log("LocalRealmDataSource") { "getModelsByCustomCateId customCateId: $customCateId" }
    return RealmDateContentModel.getModelByCustomCatIdManaged(this, customCateId)
        .copyFromRealm()
}
