package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import io.realm.Realm

class DateContentLoader(private val realm: Realm) {
    fun loadAll(): List<RealmDateContentModel> {
        JobLogger.log("LocalRealmDataSource") { "allDateContentList" }
        val allModels = RealmDateContentModel.getAllModels(realm)
        // Returns unmanaged copies instead of the Realm query result itself.
        return allModels.copyFromRealm()
    }
}
