/*
 * Carries one document's model id and type, both required at construction; every other field
 * starts null, false or zero until assigned.
 */
package com.calvotro.clover_cloud.models.syncv3

class CSSyncV3DocModel(model_id: String, model_type: String) {
    var model_id: String = model_id
    var model_type: String = model_type
    var diff: String? = null
    var is_init: Boolean = false
    var state_vector: String? = null
    var type: Int = 0
    var init_encoded: String? = null
    var encoded_version: Int = 0
}
