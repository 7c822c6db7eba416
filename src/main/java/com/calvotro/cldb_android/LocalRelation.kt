package com.calvotro.cldb_android

import java.util.UUID

/**
 * A relation as the local store knows it: model A (by name and id) to model B, of a relationship
 * type, and the synced relation it stands for.
 */
data class LocalRelation(
    val modelNameA: String,
    val modelIdA: String,
    val modelNameB: String,
    val modelIdB: String,
    val type: String,
    val isDelete: Boolean,
    val clVirtualRelationId: String = UUID.randomUUID().toString(),
)
