package com.calvotro.daysmatter.cosmi

suspend fun refreshDefaultRealmCoroutine(
    dataSource: LocalRealmDataSource
) {
    // No suspension point here; it only calls OooOoo0 on dataSource.realm.
    dataSource.realm.refresh()
}
