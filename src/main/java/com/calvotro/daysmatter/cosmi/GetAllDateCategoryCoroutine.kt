/*
 * Loads every date category from the default local Realm on the IO dispatcher. The class exposes
 * the same call to Java as a SuspendBlock.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal suspend fun getAllDateCategoryCoroutine(): List<RealmDateCateModel?>? {
    // The Realm handle is read on the caller's thread before the switch, and only the loading
    // itself runs on IO.
    val realm = ModelPresenter.localDataSource().realmDefault
    return withContext(Dispatchers.IO) {
        dateCategoryListLoader(realm)
    }
}

/** Java callers' form of [getAllDateCategoryCoroutine]; both arguments are unused. */
class GetAllDateCategoryCoroutine(arity: Int, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = getAllDateCategoryCoroutine()
}
