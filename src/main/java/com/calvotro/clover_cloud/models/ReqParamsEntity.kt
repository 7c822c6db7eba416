/*
 * Every field is nullable and defaults to null, and Gson maps JSON keys to these exact snake_case
 * names.
 */
package com.calvotro.clover_cloud.models

data class ReqParamsEntity(
    var partner_id: Long? = null,
    var prepay_id: String? = null,
    var package_value: String? = null,
    var nonce: String? = null,
    var timestamp: String? = null,
    var sign: String? = null,
    var src_id: String? = null,
    var app_id: String? = null
)
