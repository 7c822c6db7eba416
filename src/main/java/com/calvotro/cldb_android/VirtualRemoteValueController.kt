/*
 * Stores ClSyncVirtualRemoteValue records for ClVirtualLayer through a DAO taken from the layer's
 * relation database. Lookups use either a user, slot, category and key quadruple or a token id.
 * Saves insert a whole list in one call, while deletions use the quadruple for each item.
 */
package com.calvotro.cldb_android

import com.calvotro.cldb_android.data.dao.ClSyncVirtualRemoteValueDao
import com.calvotro.cldb_android.model.ClSyncVirtualRemoteValue
import com.calvotro.cldb_android.utils.CLLogHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class VirtualRemoteValueController(private val layer: ClVirtualLayer) : UserModelController {
    /**
     * The DAO is fetched from the database on each access.
     */
    val dao: ClSyncVirtualRemoteValueDao
        get() = layer.relationDatabase.clSyncVirtualRemoteValueDao()

    override suspend fun getUserModel(
        user: String,
        model: String,
        category: String,
        key: String
    ): ClSyncVirtualRemoteValue? {
        return dao.findModelByKey(user, model, category, key)
    }

    override fun observeModelFlowByCategory(
        userId: String,
        slotId: String,
        categoryId: String
    ): Flow<List<ClSyncVirtualRemoteValue>> {
        // distinctUntilChanged stops consecutive equal lists from being emitted twice.
        return dao.observeModelFlowByCategory(userId, slotId, categoryId).distinctUntilChanged()
    }

    override suspend fun getUserModelById(tokenId: String): ClSyncVirtualRemoteValue? {
        return dao.findModelByToken(tokenId)
    }

    override suspend fun saveUserModel(
        localModel: List<ClSyncVirtualRemoteValue>,
    ) {
        dao.insertModelList(localModel)
    }

    /**
     * Deletes by each item's four-part key, so the item's token id plays no part.
     */
    override suspend fun deleteUserModel(deleteList: List<ClSyncVirtualRemoteValue>) {
        deleteList.forEach { model ->
            val user = model.userId
            val modelName = model.slotId
            val category = model.category
            val key = model.key
            dao.deleteModel(user, modelName, category, key)
        }
    }

    override suspend fun deleteAllModels() {
        // Logs through the layer's TAG before clearing the table.
        CLLogHelper.debugLog(layer.TAG, DeleteAllModelsLog)
        dao.deleteAll()
    }
}
