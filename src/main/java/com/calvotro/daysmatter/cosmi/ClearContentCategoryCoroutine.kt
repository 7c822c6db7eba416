/*
 * Moves every given content into the built-in category 2, saves them, deletes the category model
 * and then calls the listener with a null view; contents are written before the category record is
 * removed.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.view.View
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel

class ClearContentCategoryCoroutine(
    private val list: List<RealmDateContentModel>,
    private val context: Context,
    private val model: RealmDateCateModel,
    private val listener: View.OnClickListener?
){

    suspend fun run() {
        for (i in list.indices){
            list[i].buildInCategoryId = 2
            val unCategorizedModel =
                ModelPresenter.cldb.queryById(2)
            // When the lookup finds nothing, categoryId keeps its old value while
            // buildInCategoryId still becomes 2.
            if (null != unCategorizedModel)
                list[i].categoryId = unCategorizedModel.categoryId
        }
        ModelPresenter.updateDateContents(context, list)
        ModelPresenter.categoryDao.deleteAttribute(model)
        listener?.onClick(null)
    }

}
