/*
 * Mutable holder for a JSON payload, a deleted flag and a slot id.
 */
package com.calvotro.daysmatter.cosmi

data class CldbRequest(
    var json: String? = null,
    var dataDeleted: Boolean = false,
    var slotId: String? = null
)
