/*
 * Forwards to ModelPresenter.getChildModelListByParentId, always passing true as its second
 * argument, ahead of includeDeleted and includeArchived.
 */
package com.calvotro.daysmatter.cosmi

suspend fun childModelListCoroutine(
    parentId: String,
    includeDeleted: Boolean,
    includeArchived: Boolean
) =
    ModelPresenter.getChildModelListByParentId(
        parentId,
        true,
        includeDeleted,
        includeArchived
    )
