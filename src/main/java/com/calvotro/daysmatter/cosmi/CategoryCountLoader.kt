/*
 * Returns the number of category records in the given Realm, logging each call first.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import io.realm.Realm

class CategoryCountLoader(private val realm: Realm) {
    fun count(): Int {
        JobLogger.log("LocalRealmDataSource") { "categoryCount" }
        return RealmDateCateModel.getAllCateCount(realm)
    }
}
