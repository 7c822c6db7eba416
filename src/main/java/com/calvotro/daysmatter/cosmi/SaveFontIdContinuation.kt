/*
 * Sets a font id on an image model's style sheet on the presenter's I/O dispatcher, then passes
 * the returned model to the callback on Main.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveFontIdToImageModelAsync(
    context: Context,
    imageId: String,
    fontId: String,
    callback: ((RealmBackgroundImageModel) -> Unit)?
) {
    val model = withContext(ModelPresenter.ioDispatcher) {
        ModelPresenter.modifyModel<RealmBackgroundImageModel>(imageId) {
            // The style sheet is read, given the font id, and set back on the model.
            setStyleSheet(getStyleSheetModel().also { it.setFontId(fontId) })
        }
    }
    withContext(Dispatchers.Main) {
        callback?.invoke(model)
    }
}
