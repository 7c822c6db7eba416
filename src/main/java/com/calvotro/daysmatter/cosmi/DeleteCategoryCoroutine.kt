package com.calvotro.daysmatter.cosmi

import android.view.View
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import kotlin.coroutines.Continuation

internal suspend fun deleteCategoryCoroutine(model: RealmDateCateModel, listener: View.OnClickListener?) {
    // A user category is deleted (its events move to the built-in one); a built-in one is reset.
    if (model.buildInCateId == 0) return ModelPresenter.deleteCategoryByIdAwait(null, model, listener)
    // Reset first so the logged and saved model holds the reset values.
    RealmDateCateModel.resetBuildInModel(model)
    JobLogger.log("ModelPresenter", EventMigrationLogSupplier(1, model))
    ModelPresenter.cldbDataSource().saveAttribute(model)
    // No view is passed to the listener.
    listener?.onClick(null)
}

/** Java callers' form of [deleteCategoryCoroutine]; the continuation argument is unused. */
class DeleteCategoryCoroutine(
    private val model: RealmDateCateModel,
    private val listener: View.OnClickListener?,
    completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun run(): Any? = deleteCategoryCoroutine(model, listener)
}
