/*
 * Saves a bitmap into a background image model on the IO dispatcher, then passes the resulting
 * model to the optional callback on the main dispatcher. The SuspendBlock subclass keeps the
 * arguments, so the same two steps can be started from code that is not itself a coroutine.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.calvotro.daysmatter.cosmi.models.EventStyleSheetModel
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import kotlin.coroutines.Continuation

suspend fun ModelPresenter.saveBitmapToImageModelCoroutine2(context: Context, uuid: String, bitmap: Bitmap, styleSheetModel: EventStyleSheetModel?, onSaved: ((RealmBackgroundImageModel) -> Unit)?) {

    val realmModel = withContext(ModelPresenter.ioDispatcher) {
        saveBitmapToImageModelCoroutine(bitmap, uuid, 2, context, styleSheetModel)
    }

    withContext(Dispatchers.Main) {
        // The !! throws a NullPointerException if the save produced null, so the callback runs
        // only with a real model.
        saveBitmapToImageModelCallbackCoroutine(onSaved, realmModel!!)
    }
}

/** Java-style form of [saveBitmapToImageModelCoroutine2]; the continuation argument is unused. */
class SaveBitmapToImageModelCoroutine2(
    private val context: Context,
    private val uuid: String,
    private val bitmap: Bitmap,
    private val styleSheetModel: EventStyleSheetModel?,
    private val onSaved: ((RealmBackgroundImageModel) -> Any?)?,
    completion: Continuation<*>?,
) : SuspendBlock() {
    /**
     * Wraps onSaved in a lambda that drops its Any? result, which fits the Unit-returning callback
     * type the suspend function takes; run therefore yields Unit.
     */
    override suspend fun run(): Any? =
        ModelPresenter.saveBitmapToImageModelCoroutine2(context, uuid, bitmap, styleSheetModel) { model -> onSaved?.invoke(model) }
}
