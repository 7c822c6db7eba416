package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import io.realm.Realm

/**
 * Realm instances are confined to the thread that opened them, so invoke must run where this one
 * may be read.
 */
class LocalRealmTopModelsContinuation(private val realm:Realm) {
    suspend fun invoke(): Any {
        JobLogger.log(TAG){}
        val ds = RealmDateContentModel.getTopModels(realm)
        // Reads the top models from the given Realm and returns unmanaged copies.
        return ds.copyFromRealm()
    }

    companion object {
        private const val TAG = "LocalRealmDataSource"
    }
}
