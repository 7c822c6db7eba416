/*
 * Returns detached date content models found by a category id plus a built-in category id, never
 * null.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import io.realm.Realm

/**
 * The body never suspends, hence the suppressed warning.
 */
@Suppress("RedundantSuspendModifier")
internal suspend fun dateContentByBuildInCategoryLoader(
    realm: Realm,
    categoryId: String,
    buildInCategoryId: Int
): List<RealmDateContentModel> =
    run {
        JobLogger.log("LocalRealmDataSource") {
            "dateContentByBuildInCategory categoryId: $categoryId buildInCategoryId: $buildInCategoryId"
        }
        // A null query result becomes an empty list through orEmpty.
        RealmDateContentModel.getModelByCatIdOrBuildInCatId(realm, categoryId, buildInCategoryId)
            ?.copyFromRealm()
            .orEmpty()
    }
