package com.calvotro.cldb_android.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.calvotro.cldb_android.data.dao.ClSyncVirtualRemoteValueDao
import com.calvotro.cldb_android.data.dao.ClVirtualRelationDao
import com.calvotro.cldb_android.model.ClSyncVirtualRemoteValue
import com.calvotro.cldb_android.model.ClVirtualRelation

/**
 * The virtual layer's own tables: synced relations and per-user remote values.
 */
@Database(entities = [ClVirtualRelation::class, ClSyncVirtualRemoteValue::class], version = 1, exportSchema = false)
abstract class ClVirtualLayerDatabase : RoomDatabase() {
    abstract fun clVirtualRelationDao(): ClVirtualRelationDao

    abstract fun clSyncVirtualRemoteValueDao(): ClSyncVirtualRemoteValueDao
}
