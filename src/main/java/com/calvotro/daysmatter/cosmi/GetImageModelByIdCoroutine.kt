package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import io.realm.Realm

suspend fun getImageModelByIdCoroutine(
    context: Context,
    realm: Realm,
    imageId: String
): RealmBackgroundImageModel? {
    // A null lookup result passes through as null; a found model is returned as a detached
    // copy.
    return RealmBackgroundImageModel.getModelByImageId(
        context,
        realm,
        imageId
    )?.copyFromRealm()
}
