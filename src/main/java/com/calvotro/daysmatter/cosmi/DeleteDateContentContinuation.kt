/*
 * Calls ModelPresenter's deleteDateContentByIdsAwait with a null argument and nothing else.
 */
package com.calvotro.daysmatter.cosmi

class DeleteDateContentContinuation {


    suspend fun run() {
        ModelPresenter.deleteDateContentByIdsAwait(null)
    }
}
