package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import io.realm.Realm

class DateContentLoader(private val realm: Realm) {
    fun loadAll(): List<RealmDateContentModel> {
        JobLogger.log("LocalRealmDataSource", DateContentLog())
        val allModels = RealmDateContentModel.getAllModels(realm)
        // Passes the results through ModelLists.copyOf instead of returning the Realm query result
        // directly.
        return ModelLists.copyOf(allModels)
    }
}
