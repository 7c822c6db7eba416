/*
 * Logs the request, then returns detached copies of every model getAllLockedModels yields from
 * Realm.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import io.realm.Realm

internal suspend fun lockedDateContentListLoader(realm: Realm): List<RealmDateContentModel> =
    run {
        JobLogger.log("LocalRealmDataSource") { "lockedDateContentList" }
        RealmDateContentModel.getAllLockedModels(realm).copyFromRealm()
    }
