package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun isCategoryExist(categoryName: String?): Any? {
    // A null name returns false without opening the local data source; otherwise the check runs on
    // the IO dispatcher.
    if (categoryName == null) {
        return false
    }
    val localDataSource = ModelPresenter.getLocalRealmDataSource()
    return withContext(
        Dispatchers.IO,
        IsCategoryExistCoroutine(localDataSource.realm, categoryName)
    )
}
