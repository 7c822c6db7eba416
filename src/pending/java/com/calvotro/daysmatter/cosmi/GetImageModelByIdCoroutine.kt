package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import io.realm.Realm

suspend fun getImageModelByIdCoroutine(
    context: Context,
    realm: Realm,
    imageId: String
): RealmBackgroundImageModel? {
    // A null lookup result passes through as null; a found model is returned as ModelCopier's
    // copy, cast back.
    return RealmBackgroundImageModel.getModelByImageId(
        context,
        realm,
        imageId
    )?.let { ModelCopier.copy(it) as RealmBackgroundImageModel }
}
