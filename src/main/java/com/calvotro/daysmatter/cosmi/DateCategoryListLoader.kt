/*
 * Logs the call and returns detached copies of all date category models stored in Realm.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import io.realm.Realm

internal suspend fun dateCategoryListLoader(realm: Realm): List<RealmDateCateModel> =
    run {
        JobLogger.log("LocalRealmDataSource") { "allDateCategoryList" }
        RealmDateCateModel.getAllModels(realm).copyFromRealm()
    }
