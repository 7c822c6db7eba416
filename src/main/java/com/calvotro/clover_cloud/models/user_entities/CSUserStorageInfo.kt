/*
 * Immutable snapshot of a user's storage quota and attachment usage, sizes in bytes.
 */
package com.calvotro.clover_cloud.models.user_entities

data class CSUserStorageInfo(
    val slot_uuid: String?,
    val storage_capacity_bytes: Long,
    val storage_available_bytes: Long,
    val attachments_count: Int,
    val attachments_size_bytes: Long
)
