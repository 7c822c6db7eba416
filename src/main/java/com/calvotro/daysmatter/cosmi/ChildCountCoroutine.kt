/*
 * Forwards its three arguments unchanged to ModelPresenter.getChildCountByParentId and returns
 * whatever it returns.
 */
package com.calvotro.daysmatter.cosmi

suspend fun childCountCoroutine(parentId: String, includeHidden: Boolean, includeDeleted: Boolean) =
    ModelPresenter.getChildCountByParentId(parentId, includeHidden, includeDeleted)
