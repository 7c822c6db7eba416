package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * 保存日期内容列表
 *
 * @param appContext 应用上下文
 * @param dateContents 要保存的日期内容列表
 * @param onComplete 完成回调
 */
suspend fun saveDateContentList(appContext: Context, dateContents: List<RealmDateContentModel>, onComplete: (() -> Unit)?) {
    // Items are saved one at a time in list order; an empty list still runs onComplete.
    for (dateContent in dateContents) {
        ModelPresenter.saveDateContentAwait(dateContent, null)
    }
    // 回调在主线程执行
    withContext(Dispatchers.Main) {
        onComplete?.invoke()
    }
}

/** Java callers' form of [saveDateContentList]; the continuation argument is unused. */
class SaveDateContentListContinuation(
    private val appContext: Context,
    private val onComplete: (() -> Unit)?,
    completion: Continuation<*>?,
    private val dateContents: List<RealmDateContentModel>,
) : SuspendBlock() {
    override suspend fun run(): Any? = saveDateContentList(appContext, dateContents, onComplete)
}
