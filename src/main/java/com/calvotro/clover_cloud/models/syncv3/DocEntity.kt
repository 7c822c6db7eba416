/*
 * Generic record of one document's fields, with the element type of ydoc set by T; every field has
 * a default, so an instance can be built with no arguments. Unlike CSSyncV3DocModel,
 * encoded_version here is a String.
 */
package com.calvotro.clover_cloud.models.syncv3

data class DocEntity<T>(
    var app: String? = null,
    var rejected: Boolean = false,
    var user_token: String? = null,
    var model_type: String? = null,
    var model_id: String? = null,
    var encoded: String? = null,
    var encoded_version: String? = null,
    var synced_at: String? = null,
    var jsoned_at: String? = null,
    var created_at: String? = null,
    var updated_at: String? = null,
    var state_vector: String? = null,
    var diff: String? = null,
    var ydoc: List<T>? = null,
)
