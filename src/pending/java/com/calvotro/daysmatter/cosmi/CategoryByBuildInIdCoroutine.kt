package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel

suspend fun categoryByBuildInIdCoroutine(buildInId: Int): RealmDateCateModel? {
    val dataSource = ModelPresenter.localRealmDataSource()
    // Runs on the caller's dispatcher; the result may be null.
    return dataSource.getCategoryModelByBuildInId(buildInId)
}
