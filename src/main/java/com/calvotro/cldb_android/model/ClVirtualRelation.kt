package com.calvotro.cldb_android.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A relation between two models as the commit store syncs it. status: 0 waits to be applied to
 * the local store, 1 waits to be deleted there, 2 is applied.
 */
@Entity
data class ClVirtualRelation(
    var modelType: String? = null,
    var leftModelID: String? = null,
    var rightModelID: String? = null,
    var relationshipDeletedAt: Long? = null,
    var relationshipIsDeleted: Boolean? = null,
    var status: Int? = null,
    var updatedAt: Long? = null,
    @PrimaryKey
    var modelID: String = UUID.randomUUID().toString(),
)
