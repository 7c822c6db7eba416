/*
 * Finds or creates the event's style record and clears its deleted flag. It then saves the font id
 * to that record through the presenter and returns the record.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel

suspend fun saveFontIdToImageModelCoroutine(eventId : String, context: Context?, fontId: String) : RealmBackgroundImageModel{
    val imageModel = imageModelToSave(eventId, context)
    ModelPresenter.instance().saveFontIdToImageModelAwait(imageModel, fontId);

    return imageModel
}

/** The event's style record that the font save writes, and the icon save with it. */
suspend fun imageModelToSave(eventId : String, context: Context?) : RealmBackgroundImageModel{
    // The lookup falls back in order: an owner match at level 0, then a name match, then a new
    // record with type 0. The first non-null result wins.
    var imageModel = ModelPresenter.instance().localRealmDataSource()
        .queryByOwnerAndLevel(eventId, 0)
    if (imageModel == null) {
        imageModel = ModelPresenter.instance().localRealmDataSource().queryByNameAndLevel(eventId)
        if (imageModel == null) {
            imageModel = RealmBackgroundImageModel(context)
            imageModel.eventId = eventId
            imageModel.type = 0
        }
    }
    // The deleted flag is cleared on found and new records alike.
    imageModel!!.setIsDelete(false)
    return imageModel!!
}
