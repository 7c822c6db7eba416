package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation

/** The id of one child event of [parentId] (hidden ones count), or null when it has none. */
class LoadSingleChildIdTask(private val parentId: String?, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? =
        ModelPresenter.getChildModelListByParentId(parentId, true, false, true).firstOrNull()?.eventId
}
