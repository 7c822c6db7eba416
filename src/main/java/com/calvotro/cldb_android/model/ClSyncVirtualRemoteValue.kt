package com.calvotro.cldb_android.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A value kept for a user in a storage slot, under a category and key, synced as its own model.
 */
@Entity
data class ClSyncVirtualRemoteValue(
    @PrimaryKey
    var token: String = UUID.randomUUID().toString(),
    var category: String = "",
    var createdAt: Long = System.currentTimeMillis(),
    var key: String = "",
    var slotId: String = "",
    var userId: String = "",
    var value: String = "",
) {
    companion object {
        fun createModel(category: String, key: String, slotId: String, userId: String) =
            ClSyncVirtualRemoteValue(category = category, key = key, slotId = slotId, userId = userId)
    }
}
