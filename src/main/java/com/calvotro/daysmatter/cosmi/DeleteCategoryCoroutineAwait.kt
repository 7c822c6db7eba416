/*
 * Deletes the given category model, then calls the listener with a null view to signal completion.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel

class DeleteCategoryCoroutineAwait(
    private val model: RealmDateCateModel,
    private val listener: View.OnClickListener?
){
    suspend fun run() {
        ModelPresenter.categoryDao.deleteAttribute(model)
        listener?.onClick(null)
    }

}
