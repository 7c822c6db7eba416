package com.calvotro.cldb_android.model

/**
 * One commit of a model to the commit store: commit_type 0 deletes, 1 creates, 2 updates; data
 * holds the changed attributes by attribute id.
 */
data class ClCommitEntity(
    var commit_type: Int? = null,
    var data: ClDataEntity? = null,
    var identifier: String? = null,
    var model_id: String? = null,
    var model_type: String? = null,
    var schema_version: String? = null,
)

/**
 * A commit's attribute values, keyed by attribute id.
 */
data class ClDataEntity(var a: Map<String, Any?>? = null)
