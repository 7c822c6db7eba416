/*
 * Suspending reads and writes of per-user values, found by user, model, category and key or by
 * token, plus one plain function that returns a Flow of the values in one user's slot and
 * category.
 */
package com.calvotro.cldb_android

import com.calvotro.cldb_android.model.ClSyncVirtualRemoteValue
import kotlinx.coroutines.flow.Flow

/**
 * The per-user values kept beside the synced models.
 */
interface UserModelController {
    suspend fun getUserModel(user: String, model: String, category: String, key: String): ClSyncVirtualRemoteValue?

    fun observeModelFlowByCategory(userId: String, slotId: String, categoryId: String): Flow<List<ClSyncVirtualRemoteValue>>

    suspend fun getUserModelById(tokenId: String): ClSyncVirtualRemoteValue?

    suspend fun saveUserModel(localModel: List<ClSyncVirtualRemoteValue>)

    suspend fun deleteUserModel(deleteList: List<ClSyncVirtualRemoteValue>)

    suspend fun deleteAllModels()
}
