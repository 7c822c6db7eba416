/*
 * Room queries on the ClSyncVirtualRemoteValue table, where a row is addressed by user id, slot
 * id, category and key, or by token. Every method but observeModelFlowByCategory blocks the
 * calling thread. That one returns a Flow, which emits again whenever the table changes.
 */
package com.calvotro.cldb_android.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvotro.cldb_android.model.ClSyncVirtualRemoteValue
import kotlinx.coroutines.flow.Flow

@Dao
interface ClSyncVirtualRemoteValueDao {
    /**
     * key is backquoted because KEY is an SQL keyword, and LIMIT 1 keeps a single row when several
     * match.
     */
    @Query("SELECT * FROM ClSyncVirtualRemoteValue WHERE userId = :userId AND slotId = :slotId AND category = :category AND `key` = :key LIMIT 1")
    fun findModelByKey(userId: String, slotId: String, category: String, key: String): ClSyncVirtualRemoteValue?

    @Query("SELECT * FROM ClSyncVirtualRemoteValue WHERE userId = :userId AND slotId = :slotId AND category = :category")
    fun observeModelFlowByCategory(userId: String, slotId: String, category: String): Flow<List<ClSyncVirtualRemoteValue>>

    @Query("SELECT * FROM ClSyncVirtualRemoteValue WHERE token = :token")
    fun findModelByToken(token: String): ClSyncVirtualRemoteValue?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertModelList(list: List<ClSyncVirtualRemoteValue>)

    @Query("DELETE FROM ClSyncVirtualRemoteValue WHERE userId = :userId AND slotId = :slotId AND category = :category AND `key` = :key")
    fun deleteModel(userId: String, slotId: String, category: String, key: String)

    @Query("DELETE FROM ClSyncVirtualRemoteValue")
    fun deleteAll()
}
