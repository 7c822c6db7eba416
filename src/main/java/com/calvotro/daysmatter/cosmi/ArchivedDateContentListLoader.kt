/*
 * Returns detached copies of all archived date content models, logging the call first.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import io.realm.Realm

internal suspend fun archivedDateContentListLoader(realm: Realm): List<RealmDateContentModel> =
    run {
        JobLogger.log("LocalRealmDataSource") { "archivedDateContentList" }
        // Copying detaches the results from the Realm.
        RealmDateContentModel.getAllArchivedModels(realm).copyFromRealm()
    }
