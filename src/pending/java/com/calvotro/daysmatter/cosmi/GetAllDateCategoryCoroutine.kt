package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getAllDateCategoryCoroutine(): List<RealmDateCateModel?>? {
    // The realm is obtained on the caller's thread before switching to IO.
    val realm = ModelPresenter.localDataSource().realm
    return withContext(Dispatchers.IO) {
        com.calvotro.daysmatter.cosmi.DateCategoryListLoader(realm)
    }
}
