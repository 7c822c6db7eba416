/*
 * Supplies the LocalRealmDataSource that callers query and sync through.
 */
package com.calvotro.daysmatter.cosmi

interface DataSourceProvider{
    fun getDataSource():LocalRealmDataSource
}
