package com.calvotro.daysmatter.cosmi

/**
 * Counts of the local (Realm) data, recorded around the V3 migration.
 */
object LocalEventRepository {
    /** The number of stored events. */
    suspend fun realmCategoryBackupSupplier(): Int = ModelPresenter.instance.loadCount().toInt()
}
