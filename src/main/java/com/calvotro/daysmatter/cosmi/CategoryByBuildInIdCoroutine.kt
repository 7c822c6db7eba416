/*
 * Looks up a category model by its built-in id through the local Realm data source. The
 * SuspendBlock wrapper's run method returns the result of that same lookup.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import kotlin.coroutines.Continuation

suspend fun categoryByBuildInIdCoroutine(buildInId: Int): RealmDateCateModel? {
    return ModelPresenter.localRealmDataSource().queryById(buildInId)
}

/** Java callers' form of [categoryByBuildInIdCoroutine]; the continuation argument is unused. */
class CategoryByBuildInIdCoroutine(private val buildInId: Int, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = categoryByBuildInIdCoroutine(buildInId)
}
