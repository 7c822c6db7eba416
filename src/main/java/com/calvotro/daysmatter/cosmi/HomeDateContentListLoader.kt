/*
 * Logs the request, then returns detached copies of every model getAllHomeModels yields from
 * Realm.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import io.realm.Realm

internal suspend fun homeDateContentListLoader(realm: Realm): List<RealmDateContentModel> =
    run {
        JobLogger.log("LocalRealmDataSource") { "homeDateContentList" }
        RealmDateContentModel.getAllHomeModels(realm).copyFromRealm()
    }
