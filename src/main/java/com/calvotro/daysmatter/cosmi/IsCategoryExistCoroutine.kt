/*
 * Logs a sync action for the category id first, then reports whether that category exists in the
 * given Realm.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import io.realm.Realm

suspend fun isCategoryExistCoroutine(
    realm: Realm,
    categoryId: String
): Boolean {
    JobLogger.log("LocalRealmDataSource", CldbSyncAction(1, categoryId) as () -> Any)
    return RealmDateCateModel.isModelExist(realm, categoryId)
}
