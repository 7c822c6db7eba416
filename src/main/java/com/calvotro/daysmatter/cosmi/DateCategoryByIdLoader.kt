/*
 * Finds one category by its id, logs the request, and returns a detached copy or null when absent.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import io.realm.Realm

internal suspend fun dateCategoryByIdLoader(
    realm: Realm,
    categoryId: String
): RealmDateCateModel? =
    run {
        JobLogger.log("LocalRealmDataSource") { "dateCategoryById categoryId: $categoryId" }
        RealmDateCateModel.getModelById(realm, categoryId)?.copyFromRealm()
    }
