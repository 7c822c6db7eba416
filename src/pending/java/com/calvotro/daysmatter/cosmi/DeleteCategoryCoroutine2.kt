package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteCategoryCoroutine2(
    private val categoryId: String,
    private val context: Context,
    private val listener: ListContentChangedListener?,
    private val onDone: (()->Unit)?){
    suspend fun run() {
        // The lookup may yield null when no category has this tag, and the result is passed on as
        // is.
        var model: RealmDateCateModel? = LocalRealmDataSource.queryByTag(
            ModelPresenter.cldb,
            categoryId
        ) as RealmDateCateModel?

        ModelPresenter.deleteCategoryByIdAwait(context, model, listener)
        // onDone runs on the main thread only after the deletion has finished.
        withContext(Dispatchers.Main){
            onDone?.invoke()
        }
    }
}
