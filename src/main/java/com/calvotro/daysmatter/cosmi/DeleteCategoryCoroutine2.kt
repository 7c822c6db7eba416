/*
 * Looks up a category by tag using categoryId, deletes it through ModelPresenter, then runs onDone
 * on the main dispatcher once the deletion returns.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.view.View
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteCategoryCoroutine2(
    private val categoryId: String,
    private val context: Context,
    private val listener: View.OnClickListener?,
    private val onDone: (()->Unit)?){
    suspend fun run() {
        // If the lookup finds nothing, model stays null and is passed on unchanged.
        var model: RealmDateCateModel? = ModelPresenter.cldb.queryByTag(categoryId)

        ModelPresenter.deleteCategoryByIdAwait(context, model, listener)
        withContext(Dispatchers.Main){
            onDone?.invoke()
        }
    }
}
