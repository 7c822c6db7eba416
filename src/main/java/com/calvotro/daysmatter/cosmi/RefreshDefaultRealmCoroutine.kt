package com.calvotro.daysmatter.cosmi

suspend fun refreshDefaultRealmCoroutine(
    dataSource: LocalRealmDataSource
) {
    // No suspension point here; it only refreshes dataSource.realmDefault.
    dataSource.realmDefault.refresh()
}
