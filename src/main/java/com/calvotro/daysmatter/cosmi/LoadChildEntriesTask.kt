package com.calvotro.daysmatter.cosmi

import kotlin.coroutines.Continuation

/**
 * The child events of [parentId] that its detail page lists: locked children only under a locked
 * parent, archived ones only under an archived parent, never trashed ones.
 */
class LoadChildEntriesTask(
    private val parentId: String?,
    private val locked: Boolean,
    private val archived: Boolean,
    completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun run(): Any? = ModelPresenter.getChildModelListByParentId(parentId, locked, false, archived)
}
