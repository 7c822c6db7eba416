/*
 * Deletes an event's background image file and then its image models, and for type 0 may save a
 * fresh default model. Non-zero types remove only the model matching that type, returning null
 * when none exists. For type 0, the font id is read from the existing model, the undeleted image
 * list is loaded on the IO dispatcher, and the list size picks the path. An empty list leaves the
 * models untouched, and the function still returns Unit.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteImageModelAwaitLambda(eventId: String, type: Int): Unit? {
    ModelPresenter.deleteImageFileAwait(eventId, type)
    if (type != 0) {
        // Non-default image types only drop their own model
        val typedModel = ModelPresenter.localDataSource().queryByNameAndLevel(eventId, type) ?: return null
        ModelPresenter.deleteModelAndRelation(typedModel)
        return Unit
    }
    val existingModel = ModelPresenter.localDataSource().queryByNameAndLevel(eventId)
    // A missing model or style sheet falls back to "fontA", which counts as the default font
    // below.
    val fontId = existingModel?.getStyleSheetModel()?.fontId ?: "fontA"
    val isFontA = fontId == "fontA"
    val realm = ModelPresenter.localDataSource().realmDefault
    val images = withContext(Dispatchers.IO) {
        getUnDeletedBgImageModelListCoroutine(realm, eventId)
    }
    // With exactly one undeleted image, a second IO query fetches the event's models, and each one
    // is removed.
    if (images.size == 1) {
        val allRealm = ModelPresenter.localDataSource().realmDefault
        val allImages = withContext(Dispatchers.IO) {
            allBgImageModelListByEventIdLoader(allRealm, eventId)
        }
        for (img in allImages) {
            ModelPresenter.deleteModelAndRelation(img)
        }
        // Keep a default model to carry a custom font
        if (!isFontA) {
            val newModel = RealmBackgroundImageModel()
            newModel.eventId = eventId
            newModel.type = 0
            // The cast is nullable, so regeneratePath may receive null when no activity is
            // current.
            val activity = AppApplication.currentActivity?.get() as Activity?
            newModel.regeneratePath(activity)
            JobLogger.log("ModelPresenter") { "deleteImageModelAwait: $newModel, fontId=$fontId" }
            ModelPresenter.doSaveModel(newModel, fontId)
        }
    } else if (images.size > 1) {
        for (img in images) {
            if (img.isLocalDeviceModel) {
                ModelPresenter.deleteModelAndRelation(img)
            }
        }
        val newModel = RealmBackgroundImageModel()
        newModel.eventId = eventId
        newModel.type = 0
        val activity = AppApplication.currentActivity?.get() as Activity?
        newModel.regeneratePath(activity)
        // With the default font, the replacement type-0 model is saved already flagged as deleted.
        if (isFontA) {
            newModel.setIsDelete(true)
        }
        ModelPresenter.doSaveModel(newModel, fontId)
    }
    return Unit
}
