package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import io.realm.Realm

class ClearDatabaseAction(
    private val dataSource: LocalRealmDataSource,
    private val realm: Realm
) {

    /**
     * Work runs on the given realm in order: content, categories, then relations.
     */
    fun clear() {
        JobLogger.log("LocalRealmDataSource", ClearStartLog(0))
        JobLogger.log("LocalRealmDataSource", ClearRealmLog(0))

        val contentResults = realm.where(RealmDateContentModel::class.java).findAll()
        // Each model transaction runs only when its query found rows.
        if (contentResults.size > 0) {
            realm.executeTransaction(MultiTypeCallback(1, contentResults))
        }

        val cateResults = realm.where(RealmDateCateModel::class.java).findAll()
        if (cateResults.size > 0) {
            realm.executeTransaction(SaveModelTask(0, cateResults))
        }

        // Runs unconditionally, even when both tables were empty.
        realm.executeTransaction(ClearRelationsTransaction(dataSource, realm))

        JobLogger.log("LocalRealmDataSource", ClearFinishLog(0))
        JobLogger.log("LocalRealmDataSource", ClearDoneLog(0))
    }
}
