/*
 * Loads the list of image paths from the local data source's default Realm on the IO dispatcher.
 */
package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun allImagePathCoroutine(): List<String> {
    val dataSource = ModelPresenter.localRealmDataSource()
    val realm = dataSource.realmDefault
    return withContext(Dispatchers.IO) { imagePathListLoader(realm) }
}
