/*
 * Looks up a category by built-in id, returning a detached copy or null.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import io.realm.Realm

internal suspend fun categoryByBuildInIdLoader(
    realm: Realm,
    buildInId: Int
): RealmDateCateModel? =
    run {
        JobLogger.log("LocalRealmDataSource") { "categoryByBuildInId buildInId: $buildInId" }
        // Only ids 1 through 4 are queried; 0 or 5 returns null without touching Realm.
        if (buildInId in 1 until 5) {
            RealmDateCateModel.getModelByBuildInId(realm, buildInId)?.copyFromRealm()
        } else null
    }
