/*
 * Logs the request, then returns detached copies of all background image models from Realm.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import io.realm.Realm

internal suspend fun imageModelListLoader(realm: Realm): List<RealmBackgroundImageModel> =
    run {
        JobLogger.log("LocalRealmDataSource") { "allImageModelList" }
        RealmBackgroundImageModel.getAllModels(realm).copyFromRealm()
    }
