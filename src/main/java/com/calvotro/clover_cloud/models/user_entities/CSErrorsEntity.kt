package com.calvotro.clover_cloud.models.user_entities

/**
 * One error of an error body.
 */
class CSErrorsEntity : java.io.Serializable {
    var code: String? = null
    var message: String? = null
}
