/*
 * Interface through which callers obtain a CldbDataSource instance.
 */
package com.calvotro.daysmatter.cosmi

interface CldbDataSourceProvider {
    fun getCldbDataSource(): CldbDataSource
}
