/*
 * Empties the local Realm database in three transactions: first all date content records, then all
 * category records, then both kinds of relation records. Content and category deletions are handed
 * to MultiTypeCallback with selector 1. The relation tables are always cleared, even when the
 * first two are already empty.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.models.RealmDefaultEntriesRelationModel
import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel
import io.realm.Realm

class ClearDatabaseAction(
    private val dataSource: LocalRealmDataSource,
    private val realm: Realm
) {

    fun clear() {
        JobLogger.log("LocalRealmDataSource") { "clear start" }
        JobLogger.log("LocalRealmDataSource") { "clear realm:" + realm.configuration.path }

        val contentResults = realm.where(RealmDateContentModel::class.java).findAll()
        // A transaction is opened only when the query found rows, so an empty table costs no
        // write.
        if (contentResults.size > 0) {
            realm.executeTransaction(MultiTypeCallback(1, contentResults))
        }

        val cateResults = realm.where(RealmDateCateModel::class.java).findAll()
        if (cateResults.size > 0) {
            realm.executeTransaction(MultiTypeCallback(1, cateResults))
        }

        // Both relation tables are queried and deleted inside one transaction, so they are cleared
        // together.
        realm.executeTransaction {
            it.where(RealmEntriesRelationModel::class.java).findAll().deleteAllFromRealm()
            it.where(RealmDefaultEntriesRelationModel::class.java).findAll().deleteAllFromRealm()
        }

        JobLogger.log("LocalRealmDataSource") { "clear relations done" }
        JobLogger.log("LocalRealmDataSource") { "clear done" }
    }
}
