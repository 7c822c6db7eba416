/*
 * Runs the presenter's deleteCategoryByIdAwait with null context, model and listener.
 */
package com.calvotro.daysmatter.cosmi

class DeleteCategoryAwaitContinuation(private val presenter: ModelPresenter){
    suspend fun run(){
        presenter.deleteCategoryByIdAwait(null, null, null)
    }

}
