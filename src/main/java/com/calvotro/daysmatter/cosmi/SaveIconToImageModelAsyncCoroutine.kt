package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the icon to the image model and hands the result to [callback] on the main thread.
 */
suspend fun saveIconToImageModelAsyncCoroutine(context: Context?, str: String?, svgIconName: String?, callback: ((RealmBackgroundImageModel?) -> Unit)?) {
    val iconAwait = ModelPresenter.saveIconToImageModelAwait(str, svgIconName)
    // Only the callback moves to the main thread; the save runs on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        // A null callback drops the saved model.
        callback?.invoke(iconAwait)
    }
}
