/*
 * Checks whether a category with the given name exists by running the lookup against the local
 * data source's default realm on the IO dispatcher; CategoryExistCoroutine wraps the same check as
 * a SuspendBlock.
 */
package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

suspend fun isCategoryExist(categoryName: String?): Any? {
    // A null name returns false without touching the data source.
    if (categoryName == null) {
        return false
    }
    val localDataSource = ModelPresenter.getLocalRealmDataSource()
    return withContext(Dispatchers.IO) { isCategoryExistCoroutine(localDataSource.realmDefault, categoryName) }
}

/** Java callers' form of [isCategoryExist]; the continuation argument is unused. */
class CategoryExistCoroutine(private val categoryId: String?, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = isCategoryExist(categoryId)
}
