package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

// 分类排序保存协程
class SaveCategoryOrderCoroutine(
    @JvmField val categories: List<CategoryItem>,
    @JvmField val onComplete: Function0<Unit>?,
    continuation: Continuation<Any?>?
) : SuspendBlock() {

    // 通过presenter保存分类顺序: the stored categories that the drop renumbered, with their new order.
    override suspend fun run(): Any? {
        val models = Realm.getDefaultInstance().use { realm ->
            categories.filter { it.isHasChanged }.mapNotNull { item ->
                RealmDateCateModel.getModelById(realm, item.categoryId)?.let { realm.copyFromRealm(it).setDisplayOrder(item.order) }
            }
        }
        ModelPresenter.saveCategoryOrder(models)
        // 切换回主线程执行回调; a null onComplete means there is no one to notify.
        withContext(Dispatchers.Main) { onComplete?.invoke() }
        return Unit
    }
}
