package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * 保存颜色到 ImageModel（带 model 回调）
 *
 * @param modelId 模型 ID
 * @param colorValue 颜色值
 * @param callback 保存完成后的回调（始终传入 null）
 */
suspend fun saveColorToImageModel(modelId: String, colorValue: String, callback: ((RealmBackgroundImageModel?) -> Unit)?) {
    // Callers always receive null, never the saved model, although the callback type allows one.
    ModelPresenter.saveColorToImageModelAwait(modelId, colorValue, null)
    // 回调在主线程执行
    withContext(Dispatchers.Main) {
        callback?.invoke(null)
    }
}

/** Java callers' form of [saveColorToImageModel]; the continuation argument is unused. */
class SaveColorToImageModelContinuation(
    private val modelId: String,
    private val colorValue: String,
    private val callback: ((RealmBackgroundImageModel?) -> Unit)?,
    completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun run(): Any? = saveColorToImageModel(modelId, colorValue, callback)
}
