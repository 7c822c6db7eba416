package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun dateContentByIdCoroutine(id: String, callback: (RealmDateContentModel?) -> Unit) {
    val dataSource = ModelPresenter.localRealmDataSource()
    val model = dataSource.getDateContentModelById(id)
    // The lookup runs on the caller's dispatcher; only the callback runs on Main, possibly with
    // null.
    withContext(Dispatchers.Main) { callback(model) }
}
