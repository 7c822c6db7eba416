/*
 * Stores a highlight color for an image id, then switches to the main dispatcher to notify the
 * optional callback, which receives null.
 */
package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel

suspend fun ModelPresenter.saveHighlightColorToImageModelCoroutine(imageId: String, color: String, onSaved: ((RealmBackgroundImageModel?) -> Unit)?) {
    saveHighlightColor(imageId, color)

    withContext(Dispatchers.Main) {
        saveHighlightColorToImageModelCallbackCoroutine(onSaved)
    }
}
