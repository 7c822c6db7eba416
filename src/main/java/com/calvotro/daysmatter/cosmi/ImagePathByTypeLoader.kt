/*
 * Collects the stored file paths of background image models of one type.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import io.realm.Realm

internal suspend fun imagePathByTypeLoader(realm: Realm, type: Int): List<String> =
    run {
        JobLogger.log("LocalRealmDataSource") { "allImagePathList" }
        // Null paths are skipped, so the list may be shorter than the model count.
        RealmBackgroundImageModel.getAllModelByType(realm, type)
            .mapNotNull { it.path }
    }
