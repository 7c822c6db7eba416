package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel

/**
 * Returns null if no image model matches eventId, or it has no style sheet.
 */
suspend fun ModelPresenter.getIconIdByEventIdCoroutine(eventId: String): Int? {
    val imageModel: RealmBackgroundImageModel? = ModelPresenter.backgroundImageDataSource().findById(eventId)
    return imageModel?.styleSheetModel?.iconId

}
