/*
 * Returns every background image path from Realm, turning a null result into an empty list.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import io.realm.Realm

internal suspend fun imagePathListLoader(realm: Realm): List<String> =
    run {
        JobLogger.log("LocalRealmDataSource") { "allImagePathList" }
        RealmBackgroundImageModel.getAllModelPathList(realm) ?: emptyList()
    }
